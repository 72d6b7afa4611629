/*
 * A plain holder filled once by its constructor. BaseBillboardFragment builds one per card event,
 * with content type 3, its event code, the billboard's id and a duration of 0.
 */
package za.co.immedia.helperkit.telemetry.models;

/**
 * One telemetry event, sent as JSON: what kind of content (contentType), what happened to it
 * (eventType), which item and device, and how long it lasted.
 */
public class TelemetryModel {
    public String deviceId;
    public int contentType;
    public int eventType;
    public String contentId;
    public int duration;

    public TelemetryModel(String deviceId, int contentType, int eventType, String contentId, int duration) {
        this.deviceId = deviceId;
        this.contentType = contentType;
        this.eventType = eventType;
        this.contentId = contentId;
        this.duration = duration;
    }
}
