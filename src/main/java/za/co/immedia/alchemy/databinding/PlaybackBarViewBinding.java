/*
 * Binds the playback_bar_view layout to typed fields for a progress indicator, a button image, a
 * TextSwitcher and a title TextView, plus the ConstraintLayout root. bind finds four child views
 * by id. It does not search for playbackContainer, because the root itself is the container.
 * Inflation goes through bind, and a missing child makes bind throw with that child's id.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import za.co.immedia.alchemy.R;

/**
 * A view binding class for the playback_bar_view.xml layout.
 */
public final class PlaybackBarViewBinding implements ViewBinding {
  /**
   * Refers to the same object as playbackContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView playbackButton;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout playbackContainer;

  @NonNull
  public final TextSwitcher playbackTextSwitcher;

  @NonNull
  public final TextView streamTitleTextView;

  /**
   * Receives views that bind has already verified, and only stores them.
   */
  private PlaybackBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull ImageView playbackButton,
      @NonNull ConstraintLayout playbackContainer, @NonNull TextSwitcher playbackTextSwitcher,
      @NonNull TextView streamTitleTextView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.playbackButton = playbackButton;
    this.playbackContainer = playbackContainer;
    this.playbackTextSwitcher = playbackTextSwitcher;
    this.streamTitleTextView = streamTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equal to inflate(inflater, null, false), so the root is neither attached nor given layout
   * params by a parent.
   */
  @NonNull
  public static PlaybackBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static PlaybackBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view the bar's own root, which bind needs because it casts
    // that root to the container.
    View root = inflater.inflate(R.layout.playback_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in order and stops at the first null.
   */
  @NonNull
  public static PlaybackBarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = za.co.immedia.fabrik.geekpatrol.R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.playback_button;
      ImageView playbackButton = rootView.findViewById(id);
      if (playbackButton == null) {
        break missingId;
      }

      // This step does no lookup and no null check. id is not reassigned, so it still holds
      // R.id.playback_button until the next step. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before the remaining children are checked.
      ConstraintLayout playbackContainer = (ConstraintLayout) rootView;

      id = R.id.playback_text_switcher;
      TextSwitcher playbackTextSwitcher = rootView.findViewById(id);
      if (playbackTextSwitcher == null) {
        break missingId;
      }

      id = R.id.stream_title_text_view;
      TextView streamTitleTextView = rootView.findViewById(id);
      if (streamTitleTextView == null) {
        break missingId;
      }

      // The second argument is the root cast again, so getRoot and playbackContainer return the
      // same view.
      return new PlaybackBarViewBinding((ConstraintLayout) rootView, loadingIndicator,
          playbackButton, playbackContainer, playbackTextSwitcher, streamTitleTextView);
    }
    // For example, if playback_text_switcher is absent, id holds R.id.playback_text_switcher, and
    // its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
