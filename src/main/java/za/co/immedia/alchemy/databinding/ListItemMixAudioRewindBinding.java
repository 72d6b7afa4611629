/*
 * Holds the six required views of list_item_mix_audio_rewind, under a ConstraintLayout root. This
 * layout has no description, like button or tag views. The inflate overloads inflate the layout
 * and pass the root to bind, which finds each view by ID and builds the object only when all six
 * exist; the first missing ID raises an exception naming it.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemMixAudioRewindBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot, typed ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView premiumTag;

  @NonNull
  public final TextView timestampTextView;

  /**
   * Called only from bind with non-null views; the argument order must match bind's call, since
   * some neighbouring parameters share a type.
   */
  private ListItemMixAudioRewindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextView headerTitleTextView,
      @NonNull ImageView optionsButton, @NonNull ImageView playPauseButton,
      @NonNull TextView premiumTag, @NonNull TextView timestampTextView) {
    this.rootView = rootView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.optionsButton = optionsButton;
    this.playPauseButton = playPauseButton;
    this.premiumTag = premiumTag;
    this.timestampTextView = timestampTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static ListItemMixAudioRewindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixAudioRewindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_item_mix_audio_rewind, parent, false);
    // addView is called directly on parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMixAudioRewindBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any failed lookup breaks to the single error path after the block. Lookups run in order, so
    // if header is missing, no later ID is checked and header is reported.
    missingId: {
      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = rootView.findViewById(id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.premium_tag;
      TextView premiumTag = rootView.findViewById(id);
      if (premiumTag == null) {
        break missingId;
      }

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ListItemMixAudioRewindBinding((ConstraintLayout) rootView, header,
          headerTitleTextView, optionsButton, playPauseButton, premiumTag, timestampTextView);
    }
    // Resolves the failing ID to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
