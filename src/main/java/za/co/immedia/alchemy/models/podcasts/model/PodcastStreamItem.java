/*
 * Adds title, author, length and an HLS URL to a stream item, so a podcast can go wherever a
 * LiveStreamResponse is accepted.
 */
package za.co.immedia.alchemy.models.podcasts.model;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;

/**
 * An on-demand audio item played through the live stream's player.
 */
public class PodcastStreamItem extends LiveStreamResponse {
    private String title;
    private String author;
    /**
     * Length is held as text here, whereas Content keeps a numeric length in seconds.
     */
    private String length;
    private String hlsUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }
}
