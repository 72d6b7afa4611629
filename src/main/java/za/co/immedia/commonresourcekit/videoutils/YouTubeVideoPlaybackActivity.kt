/*
 * Plays a YouTube video whose URL arrives as the "video_url" intent extra. onCreate reads the
 * extra into videoUrl. onPostCreate replaces it with the value from YouTubeHelper.getVideoId and
 * starts the embedded player with the API key from AppHelper, and onInitializationSuccess loads it
 * fullscreen with minimal controls. If the embedded player fails, the same value goes to the
 * standalone YouTube player, or the service-missing dialog is shown when no app can handle that
 * intent. A missing URL shows an error dialog instead, and its OK button closes the activity.
 */
package za.co.immedia.commonresourcekit.videoutils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.android.youtube.player.YouTubeStandalonePlayer
import kotlin.TypeCastException
import za.co.immedia.commonresourcekit.R
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.utils.YouTubeHelper

/**
 * The Activity to handle Video Stream Play Back
 */
class YouTubeVideoPlaybackActivity : YouTubeFailureRecoveryActivity() {

    companion object {
        /**
         * Request code for launching the standalone player, matched in onActivityResult.
         */
        const val REQ_START_STANDALONE_PLAYER = 666
        /**
         * Request code given to the service-missing dialog; onActivityResult does not check for
         * it.
         */
        const val REQ_RESOLVE_SERVICE_MISSING = 777
    }

    /**
     * Keeps displayAlertDialog to one visible dialog; cleared only by the OK button.
     */
    private var isShowingErrorDialog = false
    private var videoUrl: String? = null
    private var player: YouTubePlayer? = null

    override fun getYouTubePlayerProvider(): YouTubePlayer.Provider {
        // Returns the same view that onPostCreate initializes.
        return findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
    }

    /**
     * Method is used to init the activity.
     *
     * @param savedInstanceState : Saved instance.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_playback)

        // When the extra is absent, videoUrl stays null, which onPostCreate treats as an error.
        if (intent != null && intent.getStringExtra("video_url") != null) {
            try {
                videoUrl = intent.getStringExtra("video_url").toString()
            } catch (e: TypeCastException) {
                Log.d("YouTubeVideo", "Unable to cast to Video")
            }
        }
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so videoUrl has already been read; null or empty shows the error
        // dialog and the player is never initialized.
        if (TextUtils.isEmpty(videoUrl)) {
            displayAlertDialog(getString(R.string.label_video_file_stream_error))
        } else {
            // From here on videoUrl holds whatever getVideoId returns, and that is what loadVideo
            // and the standalone intent receive.
            videoUrl = YouTubeHelper.getVideoId(this.videoUrl)
            val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
            // Passing this makes the activity the listener for the success and failure callbacks
            // below.
            youTubePlayerView.initialize(AppHelper.getInstance().googleApiKey, this)
        }
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        player: YouTubePlayer,
        wasRestored: Boolean
    ) {
        this.player = player
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT)
        player.setFullscreen(true)
        // A restored player resumes its earlier state, so the video is loaded only on a fresh
        // initialization.
        if (!wasRestored) {
            player.loadVideo(videoUrl)
        }
        player.setShowFullscreenButton(false)
    }

    /**
     * YouTubePlayer initialization failed event override method for display error.
     */
    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider,
        errorReason: YouTubeInitializationResult
    ) {
        super.onInitializationFailure(provider, errorReason)
        // Falls back to the standalone player with the same video value.
        playYoutubeByStandalone(videoUrl)
    }

    /**
     * handle according to the Device And If Standalone YouTube App Installed then YouTube Video will be play in that.
     *
     * @param videoId : Pass VideoId
     */
    private fun playYoutubeByStandalone(videoId: String?) {
        // Arguments are start time 0 ms, autoplay true and lightbox mode false, so the standalone
        // player opens fullscreen and starts at once.
        val intent: Intent? = YouTubeStandalonePlayer.createVideoIntent(
            this,
            AppHelper.getInstance().googleApiKey,
            videoId,
            0,
            true,
            false
        )
        if (intent != null) {
            if (canResolveIntent(intent)) {
                //Call YouTube App
                this.finish()
                startActivityForResult(intent, REQ_START_STANDALONE_PLAYER)
            } else {
                //Install YouTube App
                val youTubeInitializationResult = YouTubeInitializationResult.SERVICE_MISSING
                // getErrorDialog builds the library's dialog for the missing-service result,
                // tagged with REQ_RESOLVE_SERVICE_MISSING.
                youTubeInitializationResult.getErrorDialog(this, REQ_RESOLVE_SERVICE_MISSING).show()
            }
        }
    }

    /**
     * Function Checks whether Any Application installed In device or not which resolves the external intent
     *
     * @param intent: Intent which is going to check
     * @return true or false accordingly
     */
    private fun canResolveIntent(intent: Intent): Boolean {
        // An empty list means no installed activity can handle the standalone player intent.
        val resolveInfo: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
        return !resolveInfo.isEmpty()
    }

    /**
     * Method is used to receive the result of other Intent.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a standalone launch that did not return RESULT_OK is handled; every other result
        // goes to the superclass alone.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
            val errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data)
            // Recoverable results get the library's own dialog; other results show a toast with
            // the result name inserted into error_player.
            if (errorReason.isUserRecoverableError) {
                errorReason.getErrorDialog(this, 0).show()
            } else {
                val errorMessage =
                    String.format(getString(R.string.error_player), errorReason.toString())
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun displayAlertDialog(message: String?) {
        val errorDialogTitle = getString(R.string.label_error)

        // If video cannot be fetched.
        val videoPlayDialogMessage =
            if (!TextUtils.isEmpty(message)) message else getString(R.string.label_unexpected_error)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(errorDialogTitle)
        dialogBuilder.setMessage(videoPlayDialogMessage)

        //We will display appropriate error dialog to end user on basis of video stream source response
        dialogBuilder.setPositiveButton(R.string.label_ok) { dialog, _ ->
            isShowingErrorDialog = false
            finish()
        }
        val alertDialog = dialogBuilder.create()
        // Cancelling with back or an outside touch does not run the OK handler, so the activity
        // stays open and isShowingErrorDialog stays true.
        alertDialog.setCancelable(true)
        alertDialog.setOnShowListener {
            // The button exists only once the dialog is shown, so its colour is set in the show
            // listener.
            val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setTextColor(Color.BLACK)
        }

        // A call while a dialog is already showing, or after the activity has begun finishing,
        // shows nothing.
        if (!isShowingErrorDialog && !this.isFinishing) {
            alertDialog.show()
            isShowingErrorDialog = true
        }
    }
}
