/*
 * Receives the raw HTTP response of a device deletion, or its error.
 */
package za.co.immedia.alchemy.interactors.listeners;

import retrofit.client.Response;

public interface DeleteDeviceOnFinishedListener {
    void onSuccess(Response response);

    void onError(Throwable throwable);
}
