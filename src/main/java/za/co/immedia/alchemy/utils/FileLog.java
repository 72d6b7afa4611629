/*
 * d and e fill placeholders with format and pass the text to android.util.Log under one tag; the
 * Throwable form logs its message together with the stack trace.
 */
package za.co.immedia.alchemy.utils;

import android.util.Log;

/**
 * The app's log. Each "{}" in a message takes the next argument, e.g. d("token {}", token).
 */
public final class FileLog {
    private static final String TAG = "Alchemy";

    private FileLog() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }

    /**
     * Extra arguments past the last placeholder are dropped and extra placeholders stay as "{}";
     * e.g. format("a {} b {}", 1) gives "a 1 b {}", and a null argument is written as "null".
     */
    static String format(String message, Object... args) {
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0)
                break;
            text.append(message, from, at).append(arg);
            from = at + 2;
        }
        return text.append(message.substring(from)).toString();
    }
}
