/*
 * Stream item shape used by the live-stream list and by PodcastStreamItem: a URL, a type string
 * that callers may replace, and nested track metadata that can only be read.
 */
package za.co.immedia.alchemy.models.websocket.livestreamresponse;

/**
 * One item on a station's stream (the live stream or an advert) with what is playing on it.
 */
public class LiveStreamResponse {
    public String url;
    private String type;
    private Metadata metadata;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Title and artist of the current track, with getters only.
     */
    public static class Metadata {
        private String title;
        private String artist;

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }
    }
}
