/*
 * Builds one ExoPlayer per activity in onCreate, binds it to the layout's PlayerView and starts
 * playback as soon as it is ready. onStop only pauses, while onDestroy releases the player and
 * drops the reference.
 */
package za.co.immedia.commonresourcekit.videoutils

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import za.co.immedia.commonresourcekit.R

/**
 * Plays the video at the "video_url" extra with ExoPlayer; without one it tells so and closes.
 */
class VideoPlayerActivity : AppCompatActivity() {

    var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        val videoUrl = intent.getStringExtra("video_url")
        // Without a URL no player is made, which is why onStop and onDestroy treat player as
        // nullable.
        if (videoUrl.isNullOrEmpty()) {
            Toast.makeText(this, R.string.label_video_file_stream_error, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        player = SimpleExoPlayer.Builder(this).build().also {
            findViewById<PlayerView>(R.id.video_player_view).player = it
            it.setMediaItem(MediaItem.fromUri(videoUrl))
            it.prepare()
            it.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A released player cannot be used again, so the reference is cleared.
        player?.release()
        player = null
    }
}
