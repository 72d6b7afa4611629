/*
 * The shared contract for feed rows. The adapter binds a row through with() and installs the
 * option and like taps. The default helpers fill the timestamp, thumbnail, collapsible
 * description, like icon and tag labels. setLiked(Boolean) lets the adapter redraw only the like
 * icon after a reaction; MixWebFileViewHolder passes it on to setLiked(ImageView, Boolean).
 */
package za.co.immedia.alchemy.mix.ui.holders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.utils.ui.ColorFilterUtil
import za.co.immedia.alchemy.utils.ui.ImageLoader
import za.co.immedia.helperkit.helper.DateHelper

/**
 * A feed row: binds an item and hands its option and like taps on. The default methods fill the
 * views that the rows share.
 */
interface MixViewHolder {
    fun with(model: MixContentModel)

    fun setOnClickOptionsListener(listener: View.OnClickListener)

    fun setOnClickLikeListener(listener: View.OnClickListener)

    fun setLiked(isLiked: Boolean)

    fun setTimestamp(model: MixContentModel, textView: TextView) {
        // A null creation time clears the text, so a reused row never keeps another item's time.
        textView.text = model.createdAt?.let { DateHelper.getMixContentItemCreationTime(it) }
    }

    fun setThumbnail(imageView: ImageView, url: String?) {
        ImageLoader.load(imageView, url)
    }

    /**
     * A long description shows its first lines and the read-more view, which opens it whole.
     */
    fun setupDescriptionReadMore(textView: TextView, readMoreView: View, model: MixContentModel) {
        // Must run after the text is set, because it measures the current text. The test counts
        // characters, not lines: 150 characters collapses to three lines and shows read-more,
        // while 80 characters shows in full.
        val isLong = textView.text.length > READ_MORE_LENGTH
        textView.maxLines = if (isLong) COLLAPSED_LINES else Int.MAX_VALUE
        readMoreView.visibility = if (isLong) View.VISIBLE else View.GONE
        readMoreView.setOnClickListener {
            textView.maxLines = Int.MAX_VALUE
            readMoreView.visibility = View.GONE
        }
    }

    fun setLiked(view: ImageView, liked: Boolean) {
        view.isSelected = liked
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_like)
        ColorFilterUtil.setColorFilter(drawable, if (liked) Color.RED else Color.GRAY)
        view.setImageDrawable(drawable)
    }

    fun setTags(container: LinearLayout, tags: List<String>) {
        // Clearing first keeps a recycled row from adding its tags to the previous item's.
        container.removeAllViews()
        for (tag in tags) {
            val tagView = TextView(container.context)
            tagView.text = container.context.getString(R.string.mix_tag, tag)
            // TAG_SPACING is in raw pixels here, since setPadding takes pixels.
            tagView.setPadding(0, 0, TAG_SPACING, 0)
            container.addView(tagView)
        }
    }

    companion object {
        const val READ_MORE_LENGTH = 120
        const val COLLAPSED_LINES = 3
        const val TAG_SPACING = 16
    }
}
