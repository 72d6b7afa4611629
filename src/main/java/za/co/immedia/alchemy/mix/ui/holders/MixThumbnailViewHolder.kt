/*
 * Fills a thumbnail card from a MixContentModel. The card has a title, a description with a
 * read-more control, sponsored and premium tags, a thumbnail image loaded from the model's URL, a
 * timestamp, a like button and tags. A play button overlay appears only for video content.
 * setHeaderClickListener gives the header and the play button one shared listener, so tapping
 * either one acts the same.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemMixThumbnailBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel

class MixThumbnailViewHolder(private val binding: ListItemMixThumbnailBinding) :
    RecyclerView.ViewHolder(binding.root), MixViewHolder {

    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {
        val shareable = MixContentUtil.canBeShared(model)
        binding.optionsButton.visibility =
            if (shareable || MixContentUtil.isDownloadable(model)) View.VISIBLE else View.GONE

        // This is an exact, case-sensitive match, so a null or any other content type, such as
        // "Audio", hides the play button.
        binding.playButton.visibility = if ("Video" == model.contentType) View.VISIBLE else View.GONE

        binding.titleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)

        // Null sponsored and null premium flags both hide their tags.
        binding.sponsoredTag.visibility = if (model.sponsored == true) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium == true) View.VISIBLE else View.GONE

        setThumbnail(binding.thumbnailImageView, MixContentUtil.getThumbnailUrl(model))
        setTimestamp(model, binding.timestampTextView)
        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)

        // A null liked value is shown as not liked.
        setLiked(binding.likeButton, model.liked ?: false)
        setTags(binding.tagContainer, MixContentUtil.getTags(model))
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    /**
     * For non-video items the play button is hidden, so only the header receives taps even though
     * both get the listener.
     */
    fun setHeaderClickListener(listener: View.OnClickListener) {
        binding.playButton.setOnClickListener(listener)
        binding.header.setOnClickListener(listener)
    }

    override fun setLiked(isLiked: Boolean) {
        setLiked(binding.likeButton, isLiked)
    }
}
