/*
 * Push data fields; unreadCount is an Integer, so it can be null where an int would be 0.
 */
package za.co.immedia.alchemy.models.push;

/**
 * An FCM data message as the app reads it.
 */
public class PushMessage {
    public Integer unreadCount;
    public String title;
    public String message;
    public String sound;
    public String uri;
    public String payload;
}
