/*
 * Holds a mixed feed's latest page and reaction results in LiveData that outlives configuration
 * changes. Each request subscribes through the app's NetworkManager and joins one
 * CompositeSubscription. onCleared clears that subscription, so no result arrives after the
 * ViewModel is gone. Only page loads report failure to observers.
 */
package za.co.immedia.alchemy.mix.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult;
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction;
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse;
import za.co.immedia.alchemy.utils.FileLog;

/**
 * Loads a mixed feed's pages and sends reactions through the app's network layer. A page that
 * fails to load arrives as null.
 */
public class MixContentViewModel extends ViewModel {
    private final MutableLiveData<MixContentModelResult> resultData = new MutableLiveData<>();
    private final MutableLiveData<MixContentReaction> reactionData = new MutableLiveData<>();
    private final MutableLiveData<MixReactionResponse> reactionResponseData = new MutableLiveData<>();

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Fetched once, when the ViewModel is created, so the App component must already exist by
     * then.
     */
    private final NetworkManager networkManager = App.getInstance().getComponent().networkManager();

    public LiveData<MixContentModelResult> getResultData() {
        return resultData;
    }

    /**
     * The reaction deleted.
     */
    public LiveData<MixContentReaction> getReactionData() {
        return reactionData;
    }

    /**
     * The reaction added.
     */
    public LiveData<MixReactionResponse> getReactionResponseData() {
        return reactionResponseData;
    }

    public void getByFeedId(String feedId, int page) {
        load(networkManager.getMixContentByFeedId(feedId, page));
    }

    public void getByCategoryId(String categoryId, String tag, int page) {
        load(networkManager.getMixContentByCategoryId(categoryId, tag, page));
    }

    public void react(String id, MixContentReaction reaction) {
        // LiveData.setValue must run on the main thread, so this observable has to deliver there.
        // Failures are only logged, and observers hear nothing.
        subscriptions.add(networkManager.reactToMixContent(id, reaction).subscribe(reactionResponseData::setValue, FileLog::e));
    }

    public void deleteReaction(String id) {
        subscriptions.add(networkManager.deleteMixContentReaction(id).subscribe(reactionData::setValue, FileLog::e));
    }

    private void load(Observable<MixContentModelResult> page) {
        // A failed page sets null, so observers can tell a failure from a page and stop waiting.
        // They must check for null.
        subscriptions.add(page.subscribe(resultData::setValue, error -> {
            FileLog.e(error);
            resultData.setValue(null);
        }));
    }

    @Override
    protected void onCleared() {
        subscriptions.clear();
    }
}
