/*
 * Binds the seven required views of list_item_mix_audio_rewind_featured, under a ConstraintLayout
 * root. It matches ListItemMixAudioRewindBinding plus thumbnailImageView. Both inflate overloads
 * inflate the layout and delegate to bind, which can also take a root inflated elsewhere. bind
 * looks up each view by ID and builds the object only if all seven are found; otherwise it throws,
 * naming the first missing ID.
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

public final class ListItemMixAudioRewindFeaturedBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot, typed ConstraintLayout to match the cast in bind.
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
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView timestampTextView;

  /**
   * Reached only from bind after all lookups succeeded, so no argument is null. The order must
   * match bind's call, because swapped views of the same type would still compile.
   */
  private ListItemMixAudioRewindFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextView headerTitleTextView,
      @NonNull ImageView optionsButton, @NonNull ImageView playPauseButton,
      @NonNull TextView premiumTag, @NonNull ImageView thumbnailImageView,
      @NonNull TextView timestampTextView) {
    this.rootView = rootView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.optionsButton = optionsButton;
    this.playPauseButton = playPauseButton;
    this.premiumTag = premiumTag;
    this.thumbnailImageView = thumbnailImageView;
    this.timestampTextView = timestampTextView;
  }

  /**
   * Returns ConstraintLayout instead of View, a covariant override of the ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root has no layout params from a parent.
   */
  @NonNull
  public static ListItemMixAudioRewindFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixAudioRewindFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so that inflate returns
    // the layout's root for bind instead of the parent.
    View root = inflater.inflate(R.layout.list_item_mix_audio_rewind_featured, parent, false);
    // Because parent.addView is called directly, attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMixAudioRewindFeaturedBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that it holds the ID that failed when control breaks out.
    int id;
    // All failures break to one shared throw. Lookups are ordered, so if only thumbnail_image_view
    // is absent, the five lookups before it succeed and the exception names thumbnail_image_view.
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

      id = R.id.thumbnail_image_view;
      ImageView thumbnailImageView = rootView.findViewById(id);
      if (thumbnailImageView == null) {
        break missingId;
      }

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ListItemMixAudioRewindFeaturedBinding((ConstraintLayout) rootView, header,
          headerTitleTextView, optionsButton, playPauseButton, premiumTag, thumbnailImageView,
          timestampTextView);
    }
    // Converts the numeric ID to its resource name so that the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
