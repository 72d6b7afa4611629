/*
 * Wraps the fragment_playback layout, a ConstraintLayout holding a play icon, an inner container,
 * a text switcher, a player control view, a list and a stream title. It exposes these as non-null
 * fields. Both inflate overloads end in bind. bind looks up six children by id in order, assigns
 * the root itself to rootLayout, and throws naming the first absent id.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;

import za.co.immedia.alchemy.R;

public final class FragmentPlaybackBinding implements ViewBinding {
    /**
     * Returned by getRoot and is the same object stored in rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView playbackButton;

    @NonNull
    public final ConstraintLayout playbackContainer;

    @NonNull
    public final TextSwitcher playbackTextSwitcher;

    /**
     * A PlayerControlView from the ExoPlayer UI library. This binding only locates it and attaches
     * no player.
     */
    @NonNull
    public final PlayerControlView playerControlView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a child lookup: bind casts the root into this field, so rootLayout == getRoot() always
     * holds.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView streamTitleTextView;

    /**
     * Private, so instances are built only by bind once all six lookups have returned non-null.
     */
    private FragmentPlaybackBinding(
                                    @NonNull
                                    ConstraintLayout rootView,
                                    @NonNull
                                    ImageView playbackButton,
                                    @NonNull
                                    ConstraintLayout playbackContainer,
                                    @NonNull
                                    TextSwitcher playbackTextSwitcher,
                                    @NonNull
                                    PlayerControlView playerControlView,
                                    @NonNull
                                    RecyclerView recyclerView,
                                    @NonNull
                                    ConstraintLayout rootLayout,
                                    @NonNull
                                    TextView streamTitleTextView) {
        this.rootView = rootView;
        this.playbackButton = playbackButton;
        this.playbackContainer = playbackContainer;
        this.playbackTextSwitcher = playbackTextSwitcher;
        this.playerControlView = playerControlView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.streamTitleTextView = streamTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlaybackBinding inflate(
                                                  @NonNull
                                                  LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlaybackBinding inflate(
                                                  @NonNull
                                                  LayoutInflater inflater,
                                                  @Nullable
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // false makes the call return the ConstraintLayout itself rather than the parent, while
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_playback, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaybackBinding bind(
                                               @NonNull
                                               View rootView) {
        int id;
        // Each step sets id before the lookup, so a break leaves id on the failing view. For
        // example, if player_control_view is absent, three lookups pass and the message ends in
        // id/player_control_view.
        missingId: {
            id = R.id.playback_button;
            ImageView playbackButton = rootView.findViewById(id);
            if (playbackButton == null) {
                break missingId;
            }
            id = R.id.playback_container;
            ConstraintLayout playbackContainer = rootView.findViewById(id);
            if (playbackContainer == null) {
                break missingId;
            }
            id = R.id.playback_text_switcher;
            TextSwitcher playbackTextSwitcher = rootView.findViewById(id);
            if (playbackTextSwitcher == null) {
                break missingId;
            }
            id = R.id.player_control_view;
            PlayerControlView playerControlView = rootView.findViewById(id);
            if (playerControlView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // Cast before the stream title lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException here before that last id is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.stream_title_text_view;
            TextView streamTitleTextView = rootView.findViewById(id);
            if (streamTitleTextView == null) {
                break missingId;
            }
            // The root reaches the constructor twice, as rootView and as rootLayout, so both
            // fields point at one view.
            return new FragmentPlaybackBinding((ConstraintLayout) rootView, playbackButton,
                    playbackContainer, playbackTextSwitcher, playerControlView, recyclerView,
                    rootLayout, streamTitleTextView);
        }
        // getResourceName throws Resources.NotFoundException for an id lacking an entry, which
        // then escapes in place of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
