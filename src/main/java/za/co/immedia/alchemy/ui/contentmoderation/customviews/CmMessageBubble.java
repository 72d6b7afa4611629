/*
 * Inflates cm_message_bubble into this frame and attaches it. The binding is not kept, so its
 * views can only be reached by lookups on this view.
 */
package za.co.immedia.alchemy.ui.contentmoderation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import za.co.immedia.alchemy.databinding.CmMessageBubbleBinding;

/**
 * The message under review, shown as cm_message_bubble.
 */
public class CmMessageBubble extends FrameLayout {

    public CmMessageBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        CmMessageBubbleBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
