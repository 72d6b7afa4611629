/*
 * Each element of the /livestreams reply: a station id and its list of stream items.
 */
package za.co.immedia.alchemy.models.websocket.livestreamresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One station and the items on its stream.
 */
public class MultiStreamResponse {
    private String id;
    /**
     * Gson maps the JSON key streams onto this field, which has a different name.
     */
    @SerializedName("streams")
    private List<LiveStreamResponse> liveStreamResponseList;

    public String getId() {
        return id;
    }

    public List<LiveStreamResponse> getLiveStreamResponseList() {
        return liveStreamResponseList;
    }
}
