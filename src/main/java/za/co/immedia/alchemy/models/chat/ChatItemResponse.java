/*
 * A chat item as the backend returns it, holding only its group id.
 */
package za.co.immedia.alchemy.models.chat;

public class ChatItemResponse {
    public String groupId;
}
