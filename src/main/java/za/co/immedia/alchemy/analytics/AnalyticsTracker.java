/*
 * Sends named listening events to App Center Analytics through a single track method. The start,
 * stop and reconnect events carry an empty property map, while the media-tracking event carries
 * eight string properties taken from its arguments. Subclasses can override track to route or
 * capture every event.
 */
package za.co.immedia.alchemy.analytics;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the app's listening events to App Center Analytics.
 */
public class AnalyticsTracker {
    public static final String EVENT_AUDIO_LIVE_START = "audio_live_start";
    public static final String EVENT_AUDIO_LIVE_STOP = "audio_live_stop";
    public static final String EVENT_AUDIO_RECONNECT = "audio_reconnect";
    public static final String EVENT_MEDIA_TRACKING = "media_tracking";

    public void sendEventAudioLiveStart() {
        track(EVENT_AUDIO_LIVE_START, new HashMap<>());
    }

    public void sendEventAudioLiveStop() {
        track(EVENT_AUDIO_LIVE_STOP, new HashMap<>());
    }

    public void sendEventAudioReconnect() {
        track(EVENT_AUDIO_RECONNECT, new HashMap<>());
    }

    /**
     * Every value arrives already formatted as a string; a null argument goes into the map as a
     * null value.
     */
    public void sendEventCustomMediaTracking(String assetId, String alias, String url, String mediaType,
            String player, String duration, String position, String elapsed) {
        Map<String, String> properties = new HashMap<>();
        properties.put("assetId", assetId);
        properties.put("alias", alias);
        properties.put("url", url);
        properties.put("mediaType", mediaType);
        properties.put("player", player);
        properties.put("duration", duration);
        properties.put("position", position);
        properties.put("elapsed", elapsed);
        track(EVENT_MEDIA_TRACKING, properties);
    }

    /**
     * All four events pass through here, so overriding this one method changes how every event is
     * delivered.
     */
    protected void track(String name, Map<String, String> properties) {
        Analytics.trackEvent(name, properties);
    }
}
