/*
 * Asks the system ConnectivityManager for the active network. With none, getActiveNetworkInfo
 * returns null and the answer is false; a network that is still connecting also counts as
 * unavailable.
 */
package za.co.immedia.helperkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class FabrikConnectivityManager {
    private FabrikConnectivityManager() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
