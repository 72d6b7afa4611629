/*
 * Recolours drawables with a SRC_IN filter: every pixel that is not fully transparent takes the
 * given colour while keeping its own alpha, so an icon keeps its outline.
 */
package za.co.immedia.alchemy.utils.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class ColorFilterUtil {
    private ColorFilterUtil() {
    }

    /**
     * Paints the drawable's shape in one colour; the drawable is mutated first, so other copies of
     * the same resource keep theirs. A null drawable is left alone.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }
}
