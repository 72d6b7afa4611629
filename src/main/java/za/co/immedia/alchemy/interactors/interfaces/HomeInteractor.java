/*
 * The home screen's asynchronous calls. Each one takes the caller's CompositeSubscription along
 * with a listener that receives the result. updateCurrentUser sends only a date of birth.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

/**
 * The home screen's calls: the tenant's live streams and the signed-in user.
 */
public interface HomeInteractor {
    void fetchLiveStream(CompositeSubscription compositeSubscription, GetLiveStreamOnFinishedListener listener);

    /**
     * A null userId fetches the signed-in user.
     */
    void fetchCurrentUser(CompositeSubscription compositeSubscription, String userId, OnFetchProfileListener listener);

    void updateCurrentUser(CompositeSubscription compositeSubscription, String dateOfBirth, OnUpdateProfileListener listener);
}
