/*
 * Creates one player on the first tap and keeps it, so only the url of that first tap is ever
 * played. Each tap flips playWhenReady and sets the button's word to match.
 */
package za.co.immedia.smartbillboards.fragments

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import za.co.immedia.smartbillboards.R

/**
 * Plays the billboard's audio; the button plays and pauses it. Playback pauses when the card
 * leaves the screen.
 */
class AudioBillboardFragment : ActionBillboardFragment() {

    var player: SimpleExoPlayer? = null

    override val label = R.string.billboard_listen

    override fun onAction(url: String) {
        val audio = player ?: SimpleExoPlayer.Builder(requireContext()).build().also {
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            player = it
        }
        // On the first tap, false becomes true and the button reads pause; the next tap flips it
        // back.
        audio.playWhenReady = !audio.playWhenReady
        actionButton().setText(if (audio.playWhenReady) R.string.billboard_pause else R.string.billboard_listen)
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
        // Guarded because actionButton throws when the fragment has no view.
        view?.let { actionButton().setText(R.string.billboard_listen) }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    companion object {
        fun newInstance(billboardJson: String?) = withBillboard(AudioBillboardFragment(), billboardJson)
    }
}
