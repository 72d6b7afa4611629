/*
 * Declares the player bar's callbacks: the presenter opens or closes the station sheet, hands over
 * stations and playback state, and borrows the view's subscription holder for requests.
 */
package za.co.immedia.alchemy.ui.playback.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

/**
 * The player bar, as its presenter sees it.
 */
public interface PlaybackView {
    CompositeSubscription getCompositeSubscription();

    void setPlaybackLiveStreamInformation(RewindPlaybackState playbackState);

    void setMultiStreamResponses(List<MultiStreamResponse> multiStreamResponses);

    void initialiseBottomSheet();

    void hideExpandedBottomSheet();
}
