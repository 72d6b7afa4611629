/*
 * Receives the backend's verdict on a registration id, or the error.
 */
package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.devices.DeviceValidResponse;

public interface ValidateDeviceOnFinishedListener {
    void onSuccess(DeviceValidResponse deviceValidResponse);

    void onError(Throwable throwable);
}
