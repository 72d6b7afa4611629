/*
 * Fills a full audio card from a MixContentModel. The card has a header and a body title, a
 * description with a read-more control, sponsored and premium tags, two timestamps, a like button,
 * tags and a white play or pause icon. with sets every view from the model, and the listener
 * setters only attach callbacks. setLiked(Boolean) lets the like state change without a full
 * rebind.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ListItemMixAudioBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil

class MixAudioViewHolder(private val binding: ListItemMixAudioBinding) :
    RecyclerView.ViewHolder(binding.root), MixViewHolder {

    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {
        val shareable = MixContentUtil.canBeShared(model)
        binding.optionsButton.visibility =
            if (shareable || MixContentUtil.isDownloadable(model)) View.VISIBLE else View.GONE

        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)

        // The header and the body both show the same title string.
        binding.titleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)

        // Null sponsored and null premium both hide their tags.
        binding.sponsoredTag.visibility = if (model.sponsored == true) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium == true) View.VISIBLE else View.GONE

        setTimestamp(model, binding.topTimestampTextView)
        // This copies the text that setTimestamp just wrote, so both timestamps always match; it
        // must run after the line above.
        binding.timestampTextView.text = binding.topTimestampTextView.text

        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)

        // A null liked value is shown as not liked.
        setLiked(binding.likeButton, model.liked ?: false)
        setTags(binding.tagContainer, MixContentUtil.getTags(model))

        // The icon reflects playing only at bind time, so a playback change needs a rebind to swap
        // it.
        val imageDrawable = if (model.playing) {
            ContextCompat.getDrawable(context, R.drawable.ic_pause_24dp)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_play_24dp)
        }
        ColorFilterUtil.setColorFilter(imageDrawable, Color.WHITE)
        binding.playPauseButton.setImageDrawable(imageDrawable)
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    override fun setLiked(isLiked: Boolean) {
        // This delegates to the same helper that with uses, so a partial update looks the same as
        // a full bind.
        setLiked(binding.likeButton, isLiked)
    }

    fun setOnClickPlayPauseButton(listener: View.OnClickListener) {
        binding.playPauseButton.setOnClickListener(listener)
    }
}
