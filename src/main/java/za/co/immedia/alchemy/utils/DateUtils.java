/*
 * Static date-formatting helper that cannot be instantiated.
 */
package za.co.immedia.alchemy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, in the device's zone.
     */
    public static String format(long timeInMillis, String pattern) {
        // A new formatter per call; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }
}
