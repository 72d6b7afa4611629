/*
 * The token is fixed when the object is built and type never changes, so every instance is the
 * same kind of sign-in message.
 */
package za.co.immedia.alchemy.models.websocket;

/**
 * The WebSocket message that signs the connection in with the user's access token.
 */
public class AccessTokenRequest {
    public final String type = "accesstoken";
    public final String accessToken;

    public AccessTokenRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
