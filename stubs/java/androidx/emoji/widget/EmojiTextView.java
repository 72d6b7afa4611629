// Stand-in for androidx.emoji.widget.EmojiTextView: no version of androidx.emoji is served. A
// plain TextView that shows its text as given, without emoji compat rendering.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    /**
     * This stub has only this constructor, unlike androidx's EmojiTextView, which also takes just
     * a Context or a style.
     */
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
