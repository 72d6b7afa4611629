/*
 * Receives the stations fetch's outcome: the list, which may be null or empty, or the failure.
 */
package za.co.immedia.alchemy.ui.playback.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;

public interface GetLiveStreamOnFinishedListener {
    void onSuccess(List<MultiStreamResponse> multiStreamResponses);

    void onError(Throwable throwable);
}
