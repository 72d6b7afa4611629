/*
 * Holds typed references to the fourteen views that list_item_mix_audio must contain, under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required view by ID and calls the private constructor only once every lookup has
 * succeeded, so a built instance never holds a null field. The first ID that cannot be found stops
 * the binding with an exception naming that ID.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ListItemMixAudioBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reachable only through getRoot, and it is
   * typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView premiumTag;

  @NonNull
  public final ImageView readMoreView;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView topTimestampTextView;

  /**
   * Only bind calls this, after all lookups have succeeded. Many arguments share the type TextView
   * or ImageView, so a swapped argument would still compile; the order here must match the order
   * bind passes them in.
   */
  private ListItemMixAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ConstraintLayout header,
      @NonNull TextView headerTitleTextView, @NonNull ImageButton likeButton,
      @NonNull ImageView optionsButton, @NonNull ImageView playPauseButton,
      @NonNull TextView premiumTag, @NonNull ImageView readMoreView,
      @NonNull TextView sponsoredTag, @NonNull LinearLayout tagContainer,
      @NonNull ConstraintLayout textContainer, @NonNull TextView timestampTextView,
      @NonNull TextView titleTextView, @NonNull TextView topTimestampTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.likeButton = likeButton;
    this.optionsButton = optionsButton;
    this.playPauseButton = playPauseButton;
    this.premiumTag = premiumTag;
    this.readMoreView = readMoreView;
    this.sponsoredTag = sponsoredTag;
    this.tagContainer = tagContainer;
    this.textContainer = textContainer;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
    this.topTimestampTextView = topTimestampTextView;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers can
   * use layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static ListItemMixAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // matching layout params for the root, and attaching happens below, so the value handed to
    // bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.list_item_mix_audio, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, but that root must be a ConstraintLayout or the cast
   * on the return fails with ClassCastException.
   */
  @NonNull
  public static ListItemMixAudioBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup breaks out of the block it still
    // holds the missing ID.
    int id;
    // Any break jumps past the return to the single error path below. Lookups run in a fixed order
    // and only the first absent view is reported: if both header and like_button are absent, the
    // message names header.
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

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

      id = R.id.like_button;
      ImageButton likeButton = rootView.findViewById(id);
      if (likeButton == null) {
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

      id = R.id.read_more_view;
      ImageView readMoreView = rootView.findViewById(id);
      if (readMoreView == null) {
        break missingId;
      }

      id = R.id.sponsored_tag;
      TextView sponsoredTag = rootView.findViewById(id);
      if (sponsoredTag == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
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

      id = R.id.top_timestamp_text_view;
      TextView topTimestampTextView = rootView.findViewById(id);
      if (topTimestampTextView == null) {
        break missingId;
      }

      return new ListItemMixAudioBinding((ConstraintLayout) rootView, descriptionTextView, header,
          headerTitleTextView, likeButton, optionsButton, playPauseButton, premiumTag,
          readMoreView, sponsoredTag, tagContainer, textContainer, timestampTextView, titleTextView,
          topTimestampTextView);
    }
    // Turns the numeric ID into its readable resource name for the message. The local variable
    // reuses the label's name, which Java allows because labels and variables are in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view fail at bind time, before any field
    // can be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
