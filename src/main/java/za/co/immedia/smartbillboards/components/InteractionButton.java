/*
 * Both slides animate translationY between screenHeight and 0, so setScreenHeight must be called
 * first. Left at 0, the button appears and vanishes without moving.
 */
package za.co.immedia.smartbillboards.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

/**
 * A billboard card's action button: slides in from the bottom of the screen and out again.
 */
public class InteractionButton extends AppCompatButton {

    private int screenHeight;

    public InteractionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void slideUp() {
        // Cancelling stops a running slideDown before its end action can hide the button, since
        // end actions run only when an animation ends normally.
        animate().cancel();
        setVisibility(VISIBLE);
        setTranslationY(screenHeight);
        animate().translationY(0);
    }

    /** Slides out of sight, then hides. */
    public void slideDown() {
        animate().cancel();
        animate().translationY(screenHeight).withEndAction(() -> setVisibility(GONE));
    }

    /** Tints the button's background. */
    public void setColorFilter(int color) {
        // ColorStateList.valueOf applies one colour to every state.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
    }
}
