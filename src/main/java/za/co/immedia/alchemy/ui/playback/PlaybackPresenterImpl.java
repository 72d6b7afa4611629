/*
 * Asks HomeInteractor for the stations through the view's subscription holder and routes the
 * answer back to the view. A non-empty list sets up the station sheet before the list is set,
 * while null, empty or failed results close the expanded sheet. The view and interactor come in
 * through the constructor and are held for the presenter's life.
 */
package za.co.immedia.alchemy.ui.playback;

import java.util.List;

import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.utils.FileLog;

/**
 * Fetches the stations for the player bar: with stations, the bar gets its station sheet and
 * the stations; without, or on an error, the sheet is closed.
 */
public class PlaybackPresenterImpl implements PlaybackPresenter {
    private final PlaybackView mPlaybackView;
    private final HomeInteractor mHomeInteractor;

    public PlaybackPresenterImpl(PlaybackView playbackView, HomeInteractor homeInteractor) {
        mPlaybackView = playbackView;
        mHomeInteractor = homeInteractor;
    }

    @Override
    public void fetchLiveStream() {
        // The request joins the view's CompositeSubscription, so clearing that holder cancels it.
        mHomeInteractor.fetchLiveStream(mPlaybackView.getCompositeSubscription(), new GetLiveStreamOnFinishedListener() {
            @Override
            public void onSuccess(List<MultiStreamResponse> multiStreamResponses) {
                // Null is handled like an empty list: no sheet is set up.
                if (multiStreamResponses == null || multiStreamResponses.isEmpty()) {
                    mPlaybackView.hideExpandedBottomSheet();
                    return;
                }
                // Order kept: the sheet is set up first, then filled with the stations.
                mPlaybackView.initialiseBottomSheet();
                mPlaybackView.setMultiStreamResponses(multiStreamResponses);
            }

            @Override
            public void onError(Throwable throwable) {
                // Logged, then handled like an empty result.
                FileLog.e(throwable);
                mPlaybackView.hideExpandedBottomSheet();
            }
        });
    }
}
