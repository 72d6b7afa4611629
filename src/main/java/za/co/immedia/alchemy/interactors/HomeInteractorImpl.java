/*
 * Fetches the live streams and the user profile, and updates the user's date of birth, through
 * NetworkManager. The caller passes a CompositeSubscription with each call, so cancelling stays
 * with the screen that started it. Results go to the listener's onSuccess or onError.
 */
package za.co.immedia.alchemy.interactors;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

public class HomeInteractorImpl implements HomeInteractor {
    private final NetworkManager mNetworkManager;

    public HomeInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchLiveStream(CompositeSubscription compositeSubscription, GetLiveStreamOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.getLiveStreams().subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void fetchCurrentUser(CompositeSubscription compositeSubscription, String userId, OnFetchProfileListener listener) {
        // A null userId becomes "me", so getUser never receives null. Example: a null id requests
        // user "me", while "42" requests "42".
        compositeSubscription.add(mNetworkManager.getUser(userId == null ? "me" : userId)
            .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void updateCurrentUser(CompositeSubscription compositeSubscription, String dateOfBirth, OnUpdateProfileListener listener) {
        // The date of birth is passed on as given, with no checks here.
        compositeSubscription.add(mNetworkManager.updateCurrentUser(dateOfBirth).subscribe(listener::onSuccess, listener::onError));
    }
}
