/*
 * Test host that launches the app with a chosen sign-in, puts the main feed fragment into the home
 * activity, and waits for its first page of 8 items. Tests reach views through it, wait with
 * await, which advances the main looper, and find text with withText. close shuts the app down and
 * then the backend.
 */
package za.co.immedia.alchemy.mix.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import standin.AppHost;
import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.factory.GsonFactory;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The app launched as AppHost launches it (backend stand-in, services, HomeActivity) with the
 * seed's main feed (feed-main) in the home screen's frame_container.
 */
final class MixHost implements AutoCloseable {
    final AppHost.Home home;
    final HomeActivity activity;
    final MixContentFragment fragment = MixContentFragment.newInstance("feed-main");

    MixHost(String accessToken) {
        // The callback signs in with the given token, or leaves the app signed out when the token
        // is null.
        home = AppHost.launch(backend -> signIn(accessToken));
        activity = home.activity.get();
        // commitNow attaches the fragment synchronously, so its view exists for the wait below.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        // The constructor returns only once the first page is shown.
        await(() -> feed().getAdapter().getItemCount() == 8);
    }

    @Override
    public void close() {
        try {
            // The backend is stopped in finally, so it stops even if closing the app throws.
            home.close();
        } finally {
            home.backend.stop();
        }
    }

    <T extends View> T view(int id) {
        // Looked up afresh on each call; requireView throws if the fragment has no view.
        return fragment.requireView().findViewById(id);
    }

    RecyclerView feed() {
        return view(R.id.feed_recycler_view);
    }

    /**
     * The feed's row at this position, once it is laid out.
     */
    View row(int position) {
        // View holders exist only for laid-out positions, so this waits rather than reading null.
        await(() -> feed().findViewHolderForAdapterPosition(position) != null);
        return feed().findViewHolderForAdapterPosition(position).itemView;
    }

    static void signIn(String accessToken) {
        ApplicationUser user = null;
        if (accessToken != null) {
            user = new ApplicationUser();
            user.accessToken = accessToken;
        }
        // Saving a null user leaves the app signed out.
        new SettingsHelper(App.getInstance(), GsonFactory.getInstance()).setApplicationUser(user);
    }

    /**
     * Runs the main looper (and frames) until the condition holds.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // After 10 seconds of wall time it throws rather than returning, so a stuck wait fails the
        // test.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advances the looper's clock by 20 ms each pass, so delayed messages and frame
            // callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The 5 ms real pause lets background network threads progress.
            LockSupport.parkNanos(5_000_000);
        }
    }

    /**
     * The first TextView under root showing this text, or null.
     */
    static TextView withText(View root, String text) {
        // Matches the whole text exactly and checks a view before its children, so the first hit
        // in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
