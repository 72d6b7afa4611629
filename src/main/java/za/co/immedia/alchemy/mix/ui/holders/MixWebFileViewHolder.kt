/*
 * Fills a web page or file row from an item through MixContentUtil and the shared MixViewHolder
 * helpers, and attaches the options and like listeners the adapter supplies. The options button
 * shows only when the item has a link to share or is a downloadable document.
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.ListItemMixWebFileBinding
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.remote.model.mix.MixContentModel

/**
 * A web page or file row: its icon is the item's thumbnail.
 */
class MixWebFileViewHolder(private val binding: ListItemMixWebFileBinding) :
    RecyclerView.ViewHolder(binding.root), MixViewHolder {

    private val context: Context = binding.root.context

    override fun with(model: MixContentModel) {
        binding.optionsButton.visibility =
            if (MixContentUtil.canBeShared(model) || MixContentUtil.isDownloadable(model)) View.VISIBLE else View.GONE

        binding.headerTitleTextView.text = MixContentUtil.getTitle(context, model)
        binding.descriptionTextView.text = MixContentUtil.getDescription(context, model)

        // A null sponsored or premium flag hides its tag.
        binding.sponsoredTag.visibility = if (model.sponsored == true) View.VISIBLE else View.GONE
        binding.premiumTag.visibility = if (model.premium == true) View.VISIBLE else View.GONE

        setThumbnail(binding.iconImageView, MixContentUtil.getThumbnailUrl(model))
        setTimestamp(model, binding.timestampTextView)
        // Runs after the description text is set, because it measures that text.
        setupDescriptionReadMore(binding.descriptionTextView, binding.readMoreView, model)

        // A null liked shows as not liked, matching the adapter's toggle.
        setLiked(binding.likeButton, model.liked ?: false)
        setTags(binding.tagContainer, MixContentUtil.getTags(model))
    }

    override fun setOnClickOptionsListener(listener: View.OnClickListener) {
        binding.optionsButton.setOnClickListener(listener)
    }

    override fun setOnClickLikeListener(listener: View.OnClickListener) {
        binding.likeButton.setOnClickListener(listener)
    }

    override fun setLiked(isLiked: Boolean) {
        setLiked(binding.likeButton, isLiked)
    }
}
