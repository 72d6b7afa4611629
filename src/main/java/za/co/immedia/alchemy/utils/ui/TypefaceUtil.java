/*
 * Returns the system sans-serif typeface at normal style for whichever FontType is passed, so
 * every caller gets the same face.
 */
package za.co.immedia.alchemy.utils.ui;

import android.graphics.Typeface;

/**
 * The app's typefaces by weight; the app ships no font of its own, so they are the system's.
 */
public final class TypefaceUtil {
    private TypefaceUtil() {
    }

    public static Typeface getTypeface(FontType fontType) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }
}
