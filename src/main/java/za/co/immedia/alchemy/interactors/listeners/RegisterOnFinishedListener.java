/*
 * Told when registration succeeded and the tokens are stored, or the error.
 */
package za.co.immedia.alchemy.interactors.listeners;

public interface RegisterOnFinishedListener {
    void onSuccess();

    void onError(Throwable throwable);
}
