/*
 * A ProgressBar subclass that adds nothing of its own. Its look comes from the attributes given in
 * layout XML.
 */
package za.co.immedia.alchemy.ui.chat.attachmentpopup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress shown over an audio attachment's controls.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
