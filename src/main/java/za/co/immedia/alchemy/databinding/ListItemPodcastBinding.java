/*
 * Binds the list_item_podcast layout, whose root is a ConstraintLayout, to nine typed child-view
 * fields. Each inflate overload inflates without attaching, adds the root to the parent on
 * request, and hands the root to bind. bind creates an instance only after all nine lookups
 * succeed, so every field is non-null for the instance's lifetime; otherwise it throws and names
 * the first id not found.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

/**
 * A view binding class for the list_item_podcast.xml layout.
 */
public final class ListItemPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View chatGroupBackgroundImage;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout itemHeaderInfo;

  @NonNull
  public final CardView listItemPodcastCardview;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Receives views that bind has already checked for null, and only stores them.
   */
  private ListItemPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chatGroupBackgroundImage, @NonNull TextView durationTextView,
      @NonNull ImageView imageView3, @NonNull LinearLayout itemHeaderInfo,
      @NonNull CardView listItemPodcastCardview, @NonNull ImageView playPauseButton,
      @NonNull ImageView shareButton, @NonNull TextView timestampTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.chatGroupBackgroundImage = chatGroupBackgroundImage;
    this.durationTextView = durationTextView;
    this.imageView3 = imageView3;
    this.itemHeaderInfo = itemHeaderInfo;
    this.listItemPodcastCardview = listItemPodcastCardview;
    this.playPauseButton = playPauseButton;
    this.shareButton = shareButton;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent, so no layout params are supplied and
   * nothing is attached.
   */
  @NonNull
  public static ListItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static ListItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always the ConstraintLayout root
    // that bind expects, never the parent.
    View root = inflater.inflate(R.layout.list_item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, and the first null stops the block. For example, with both
   * share_button and title_text_view absent, only share_button is reported.
   */
  @NonNull
  public static ListItemPodcastBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that failed.
    int id;
    missingId: {
      id = R.id.chat_group_background_image;
      View chatGroupBackgroundImage = rootView.findViewById(id);
      if (chatGroupBackgroundImage == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      TextView durationTextView = rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.item_header_info;
      LinearLayout itemHeaderInfo = rootView.findViewById(id);
      if (itemHeaderInfo == null) {
        break missingId;
      }

      id = R.id.list_item_podcast_cardview;
      CardView listItemPodcastCardview = rootView.findViewById(id);
      if (listItemPodcastCardview == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child exists.
      return new ListItemPodcastBinding((ConstraintLayout) rootView, chatGroupBackgroundImage,
          durationTextView, imageView3, itemHeaderInfo, listItemPodcastCardview, playPauseButton,
          shareButton, timestampTextView, titleTextView);
    }
    // getResourceName expands the numeric id into its package:id/name form, so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
