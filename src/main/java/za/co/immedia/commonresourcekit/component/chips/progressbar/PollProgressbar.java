/*
 * Inflates its layout into itself and keeps the five text views. Each side's share comes from its
 * LinearLayout weight, so the two progress values only need to be in the same units. The click
 * listener reads an option's text at tap time, so it reports whatever text the last
 * setOptionProgress call gave that side.
 */
package za.co.immedia.commonresourcekit.component.chips.progressbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.immedia.commonresourcekit.R;
import za.co.immedia.commonresourcekit.interfaces.PollClickListener;

/**
 * A two-option poll bar: each side fills the bar in proportion to its progress, in its colour,
 * with its text on it, and its option name beneath. A tap on a side tells the listener that
 * side's text.
 */
public class PollProgressbar extends LinearLayout {

    private final TextView title;
    private final TextView leftOption;
    private final TextView rightOption;
    private final TextView leftName;
    private final TextView rightName;

    public PollProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_poll_progressbar, this, true);
        title = findViewById(R.id.poll_title);
        leftOption = findViewById(R.id.poll_left_option);
        rightOption = findViewById(R.id.poll_right_option);
        leftName = findViewById(R.id.poll_left_name);
        rightName = findViewById(R.id.poll_right_name);
    }

    /** A null listener turns the options' taps off. */
    public void setPollClickListener(PollClickListener listener) {
        leftOption.setOnClickListener(listener == null ? null : v -> listener.onPollOptionClick(leftOption.getText()));
        rightOption.setOnClickListener(listener == null ? null : v -> listener.onPollOptionClick(rightOption.getText()));
    }

    public void setTitleText(String text, int color) {
        title.setText(text);
        title.setTextColor(color);
        // An empty or null title is hidden with GONE, so it takes no space above the bar.
        title.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftOptionProgress(String text, float progress, int color, int textColor) {
        setOptionProgress(leftOption, text, progress, color, textColor);
    }

    public void setRightOptionProgress(String text, float progress, int color, int textColor) {
        setOptionProgress(rightOption, text, progress, color, textColor);
    }

    public void setLeftOptionName(String name, int color) {
        leftName.setText(name);
        leftName.setTextColor(color);
    }

    public void setRightOptionName(String name, int color) {
        rightName.setText(name);
        rightName.setTextColor(color);
    }

    /**
     * The weight is the side's share of the row's spare space, so progress 30 and 70 split it just
     * as 0.3 and 0.7 would.
     */
    private static void setOptionProgress(TextView option, String text, float progress, int color, int textColor) {
        option.setText(text);
        option.setBackgroundColor(color);
        option.setTextColor(textColor);
        // The cast needs the option's parent to be a LinearLayout. Setting the params back is what
        // makes the next layout pass use the new weight.
        LayoutParams params = (LayoutParams) option.getLayoutParams();
        params.weight = progress;
        option.setLayoutParams(params);
        // At 0 or below, the side is hidden with GONE, so it takes no room and cannot be tapped,
        // and the other side gets the whole spare space.
        option.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
    }
}
