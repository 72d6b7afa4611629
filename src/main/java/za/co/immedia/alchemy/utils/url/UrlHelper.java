package za.co.immedia.alchemy.utils.url;

/**
 * Injected into the WebSocket service, which calls nothing on it yet.
 */
public class UrlHelper {
}
