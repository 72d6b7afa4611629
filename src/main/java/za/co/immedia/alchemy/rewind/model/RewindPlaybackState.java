/*
 * Holds one mutable record behind a lazily created singleton. The player writes play state,
 * positions and session ids into it. Other code fills in the stream type, URLs and titles, which
 * must be set before play because getUrl picks the URL to play from the stream type. Nothing
 * resets the record between items, so values from an earlier item stay until they are overwritten.
 */
package za.co.immedia.alchemy.rewind.model;

/**
 * The one playback state the player bar, the feed and the media player service share: what is
 * playing (live stream, podcast or advert), its titles and URLs, the player's state and positions
 * (in milliseconds) and the ids that media tracking reports.
 */
public class RewindPlaybackState {
    public enum StreamType {LIVESTREAM, PODCAST, ADVERT}

    public enum RewindState {PLAYING, PAUSED, STOPPED}

    private static RewindPlaybackState instance;

    private StreamType streamType;
    /**
     * Null until the first play sets it; stop treats null like STOPPED and notifies no one.
     */
    private RewindState streamState;
    private boolean isLiveStream;
    private boolean containsAdvert;
    private String liveStreamURL;
    private String podcastUrl;
    private String podcastTitle;
    private String podcastArtist;
    private String advertUrl;
    private String advertTitle;
    private String advertArtist;
    /**
     * Both positions are in milliseconds. The player writes the same value to each on pause and
     * stop, while resume seeks a podcast only to contentPosition.
     */
    private long playbackPosition;
    private long contentPosition;
    /**
     * Never negative when written by the player, which clamps an unknown duration to 0.
     */
    private long duration;
    /**
     * Replaced with a random UUID each time a podcast or live stream is played; uniqueAdID is
     * replaced likewise for each advert.
     */
    private String uniquePodcastID;
    private String uniqueAdID;
    private String createdAt;

    /**
     * Synchronized so that first callers on different threads share one instance.
     */
    public static synchronized RewindPlaybackState getInstance() {
        if (instance == null) {
            instance = new RewindPlaybackState();
        }
        return instance;
    }

    /**
     * The URL of what the state says is to play: the advert, the podcast or the live stream.
     */
    public String getUrl() {
        // For example, ADVERT returns advertUrl, PODCAST returns podcastUrl, and LIVESTREAM or an
        // unset type returns liveStreamURL. The URL is null if its setter was never called.
        if (streamType == StreamType.ADVERT) {
            return advertUrl;
        }
        return streamType == StreamType.PODCAST ? podcastUrl : liveStreamURL;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public RewindState getStreamState() {
        return streamState;
    }

    public void setStreamState(RewindState streamState) {
        this.streamState = streamState;
    }

    public void setIsLiveStream(boolean isLiveStream) {
        this.isLiveStream = isLiveStream;
    }

    public void setContainsAdvert(boolean containsAdvert) {
        this.containsAdvert = containsAdvert;
    }

    public void setLiveStreamURL(String liveStreamURL) {
        this.liveStreamURL = liveStreamURL;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public String getPodcastTitle() {
        return podcastTitle;
    }

    public void setPodcastTitle(String podcastTitle) {
        this.podcastTitle = podcastTitle;
    }

    public String getPodcastArtist() {
        return podcastArtist;
    }

    public void setPodcastArtist(String podcastArtist) {
        this.podcastArtist = podcastArtist;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAdvertArtist() {
        return advertArtist;
    }

    public void setAdvertArtist(String advertArtist) {
        this.advertArtist = advertArtist;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUniquePodcastID() {
        return uniquePodcastID;
    }

    public void setUniquePodcastID(String uniquePodcastID) {
        this.uniquePodcastID = uniquePodcastID;
    }

    public String getUniqueAdID() {
        return uniqueAdID;
    }

    public void setUniqueAdID(String uniqueAdID) {
        this.uniqueAdID = uniqueAdID;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
