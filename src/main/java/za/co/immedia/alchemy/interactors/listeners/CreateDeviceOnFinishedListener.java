/*
 * Receives the result of adding a device: the backend's registration id, or the error.
 */
package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.devices.DeviceIdResponse;

public interface CreateDeviceOnFinishedListener {
    void onSuccess(DeviceIdResponse deviceIdResponse);

    void onError(Throwable throwable);
}
