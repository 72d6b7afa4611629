/*
 * Returns this installation's id by delegating to Device.getId.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;

public final class Utility {
    private Utility() {
    }

    public static String getUuid(Context context) {
        return Device.getId(context);
    }
}
