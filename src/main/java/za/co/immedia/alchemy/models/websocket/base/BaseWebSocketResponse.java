/*
 * One generic envelope serves every frame kind, with T chosen for each payload.
 */
package za.co.immedia.alchemy.models.websocket.base;

/**
 * A WebSocket frame: its type names what data holds.
 */
public class BaseWebSocketResponse<T> {
    public String type;
    public T data;
}
