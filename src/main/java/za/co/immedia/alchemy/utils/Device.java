/*
 * Gives this installation a lasting random id, stored in the helperkit Settings under a fixed key.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import za.co.immedia.helperkit.utils.Settings;

public final class Device {
    private static final String PREFERENCES_DEVICE_ID = "preferences.device.id";

    private Device() {
    }

    /**
     * This installation's id: made once at random and kept in the settings.
     */
    public static synchronized String getId(Context context) {
        Settings settings = new Settings(context);
        String id = settings.getString(PREFERENCES_DEVICE_ID);
        // A missing or empty value counts as absent; the class lock keeps two first calls from
        // storing two different ids.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            settings.setString(PREFERENCES_DEVICE_ID, id);
        }
        return id;
    }
}
