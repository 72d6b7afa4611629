/*
 * Inflates loading_view into itself and lets callers change the subtitle text.
 */
package za.co.immedia.alchemy.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import za.co.immedia.alchemy.databinding.LoadingViewBinding;

/**
 * Shows loading_view (icon, title, subtitle) in place of content that is loading or empty.
 */
public class PlaceholderView extends FrameLayout {

    private final LoadingViewBinding binding;

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToParent true, so the layout's root becomes a child of this frame.
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMessage(String message) {
        // Changes only the subtitle. The icon and title keep their layout values.
        binding.subtitleTextView.setText(message);
    }
}
