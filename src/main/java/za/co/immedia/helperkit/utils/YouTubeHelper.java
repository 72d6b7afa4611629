/*
 * getVideoId first checks the whole trimmed link against the host pattern and only then searches
 * it for an id, so an id-shaped path on another site yields null.
 */
package za.co.immedia.helperkit.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells YouTube links from other video links and takes the video id out of them.
 */
public class YouTubeHelper {

    /**
     * Allows an optional http or https scheme and any subdomains, and the host must be followed by
     * the end or by /, ? or #, so "youtube.company" fails.
     */
    private static final Pattern YOUTUBE_URL = Pattern.compile(
            "^(https?://)?([a-z0-9-]+\\.)*(youtube\\.com|youtube-nocookie\\.com|youtu\\.be)([/?#].*)?$",
            Pattern.CASE_INSENSITIVE);

    /** The 11-character id after youtu.be/, /embed/, /v/, /shorts/, /live/ or a v= parameter. */
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|/embed/|/v/|/shorts/|/live/|[?&#]v=)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])");

    public static boolean isYoutubeUrl(String url) {
        return url != null && YOUTUBE_URL.matcher(url.trim()).matches();
    }

    /**
     * @return the video id, or null when the link names none
     */
    public static String getVideoId(String url) {
        if (!isYoutubeUrl(url)) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
