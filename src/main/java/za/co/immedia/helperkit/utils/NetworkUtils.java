/*
 * Gives the same answer as FabrikConnectivityManager.isNetworkAvailable, under the name isOnline.
 */
package za.co.immedia.helperkit.utils;

import android.content.Context;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isOnline(Context context) {
        return FabrikConnectivityManager.isNetworkAvailable(context);
    }
}
