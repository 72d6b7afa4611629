/*
 * The backend's reply carrying a device's registration id.
 */
package za.co.immedia.alchemy.models.devices;

public class DeviceIdResponse {
    public String registrationId;
}
