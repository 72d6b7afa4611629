/*
 * Body of the device validity check; valid is false unless the reply sets it true.
 */
package za.co.immedia.alchemy.models.devices;

public class DeviceValidResponse {
    public boolean valid;
}
