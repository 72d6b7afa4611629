/*
 * Subclasses supply the provider and must start the player with this activity as its listener, so
 * that failures arrive in onInitializationFailure. The recovery dialog is started with
 * RECOVERY_DIALOG_REQUEST, and when its result comes back with that code, the same provider is
 * initialized again with the app's Google API key.
 */
package za.co.immedia.commonresourcekit.videoutils;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import za.co.immedia.commonresourcekit.R;
import za.co.immedia.helperkit.helper.AppHelper;

/**
 * A YouTube activity that recovers from a failed player start: a recoverable reason shows the
 * player library's dialog, whose fix comes back here and starts the player again; any other
 * reason shows a toast.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The error_player string takes the reason's toString as its format argument.
            Toast.makeText(this, String.format(getString(R.string.error_player), errorReason.toString()),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Runs whatever the result code, so even a dismissed dialog leads to one more attempt,
            // which may fail and show the dialog again.
            getYouTubePlayerProvider().initialize(AppHelper.getInstance().getGoogleApiKey(), this);
        }
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
