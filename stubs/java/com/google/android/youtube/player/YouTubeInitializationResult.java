// Stand-in for the YouTube Android Player API (not served by any registry): the reasons an
// initialisation ends with. Its error dialog offers the YouTube app's store page for the reasons
// a user can fix.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    /**
     * Only some results exist here; the real API also has others, such as INTERNAL_ERROR and
     * SERVICE_INVALID.
     */
    SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, NETWORK_ERROR,
    DEVELOPER_KEY_INVALID, UNKNOWN_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
        return new AlertDialog.Builder(activity)
                .setMessage(name())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (isUserRecoverableError() && store.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(store, requestCode);
                    }
                })
                .create();
    }
}
