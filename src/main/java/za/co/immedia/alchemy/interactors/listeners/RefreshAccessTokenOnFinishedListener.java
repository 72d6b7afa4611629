/*
 * Told when new tokens are stored, or why the refresh failed.
 */
package za.co.immedia.alchemy.interactors.listeners;

public interface RefreshAccessTokenOnFinishedListener {
    void onSuccess();

    void onError(Throwable throwable);
}
