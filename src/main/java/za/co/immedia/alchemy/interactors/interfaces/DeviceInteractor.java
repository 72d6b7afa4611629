/*
 * addDevice sends a push token and gets the backend's registration id back through its listener.
 * validateDevice, updateDevice and deleteDevice all take that id. Every call reports through its
 * own listener's onSuccess or onError, so results come by callback, not as return values.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.UpdateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.ValidateDeviceOnFinishedListener;

/**
 * Registers this device for push with the backend, under the registration id the backend gives.
 */
public interface DeviceInteractor {
    void addDevice(String pushToken, CreateDeviceOnFinishedListener listener);

    void validateDevice(String registrationId, ValidateDeviceOnFinishedListener listener);

    void updateDevice(String registrationId, String pushToken, UpdateDeviceOnFinishedListener listener);

    void deleteDevice(String registrationId, DeleteDeviceOnFinishedListener listener);
}
