/*
 * Fills a compact audio rewind row from a MixContentModel. It sets the title, the premium tag, the
 * timestamp and a white play or pause icon chosen from the model's playing flag. Click listeners
 * for the options and play/pause buttons are attached separately from the binding in with. The
 * like callbacks are empty because this layout has no like button, so calling them has no effect.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixAudioRewindBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil

class MixAudioRewindViewHolder(private val binding: ListItemMixAudioRewindBinding) :
    RecyclerView.ViewHolder(binding.root), MixViewHolder {

    /**
     * Resolved once from the root view and reused for the title text and the icon drawables.
     */
    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {
        val shareable = MixContentUtil.canBeShared(model)
        // Visibility is set in both directions on every bind, so a recycled row never keeps the
        // previous item's state.
        binding.optionsButton.visibility =
            if (shareable || MixContentUtil.isDownloadable(model)) View.VISIBLE else View.GONE

        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        // premium is nullable, and null counts as not premium.
        binding.premiumTag.visibility = if (model.premium == true) View.VISIBLE else View.GONE

        setTimestamp(model, binding.timestampTextView)

        val imageDrawable = if (model.playing) {
            ContextCompat.getDrawable(context, R.drawable.ic_pause_24dp)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_play_24dp)
        }
        // The drawable is tinted white before it is placed on the button.
        ColorFilterUtil.setColorFilter(imageDrawable, Color.WHITE)
        binding.playPauseButton.setImageDrawable(imageDrawable)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
    }

    override fun setLiked(isLiked: Boolean) {
    }
}
