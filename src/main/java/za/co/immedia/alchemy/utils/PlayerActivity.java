/*
 * onCreate makes a PlayerView the whole screen, reads the URI array only when the intent carries
 * ACTION_VIEW_LIST, and queues every URI in one SimpleExoPlayer set to repeat all and start when
 * ready. Without the action, or with no URIs, it shows a toast and finishes. onStop pauses the
 * player and onDestroy releases it.
 */
package za.co.immedia.alchemy.utils;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.base.BaseActivity;

/**
 * Plays the "uri_list" it is given with the VIEW_LIST action in a loop, as a GIF plays.
 */
public class PlayerActivity extends BaseActivity {
    /**
     * Callers must set this as the intent's action; under any other action the URI extra is
     * ignored.
     */
    public static final String ACTION_VIEW_LIST = "com.google.android.exoplayer.demo.action.VIEW_LIST";
    public static final String EXTRA_URI_LIST = "uri_list";

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);

        String[] uris = ACTION_VIEW_LIST.equals(getIntent().getAction()) ? getIntent().getStringArrayExtra(EXTRA_URI_LIST) : null;
        // Finishes before player is made, so player stays null here and onStop and onDestroy check
        // for that.
        if (uris == null || uris.length == 0) {
            Toast.makeText(this, R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        for (String uri : uris) {
            player.addMediaItem(MediaItem.fromUri(uri));
        }
        // REPEAT_MODE_ALL goes back to the first item after the last, so a one-item list loops
        // without end.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // prepare starts loading; with playWhenReady true, playback begins once enough is
        // buffered.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Cleared after release so the released player is not touched again.
            player = null;
        }
    }
}
