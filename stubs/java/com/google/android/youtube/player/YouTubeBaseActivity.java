// Stand-in for the YouTube Android Player API (not served by any registry): a plain Activity
// that YouTubePlayerView needs as its host.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
