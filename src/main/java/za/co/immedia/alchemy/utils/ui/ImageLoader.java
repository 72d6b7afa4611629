/*
 * A shared pool of two threads does the downloads, so at most two run at once. Results return
 * through a main-thread Handler, since views may only be touched there.
 */
package za.co.immedia.alchemy.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import za.co.immedia.alchemy.utils.FileLog;

/**
 * Loads an image from a URL into an ImageView off the main thread. A view that was given another
 * URL meanwhile (a recycled row) keeps the newer image.
 */
public final class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        view.setImageDrawable(null);
        // The tag is the token each finished load checks. An empty or null URL still replaces it,
        // so any older load still in flight is dropped.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) return;

        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                FileLog.e(e);
            }
            // A final copy for the lambda; it is null after a failed or undecodable download,
            // which clears the view.
            Bitmap image = bitmap;
            MAIN.post(() -> {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(image);
                }
            });
        });
    }
}
