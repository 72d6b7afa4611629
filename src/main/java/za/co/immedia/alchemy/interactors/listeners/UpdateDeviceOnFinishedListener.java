/*
 * Receives the registration id the backend returns after an update, or the error.
 */
package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.devices.DeviceIdResponse;

public interface UpdateDeviceOnFinishedListener {
    void onSuccess(DeviceIdResponse deviceIdResponse);

    void onError(Throwable throwable);
}
