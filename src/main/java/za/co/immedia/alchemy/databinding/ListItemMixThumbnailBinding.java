/*
 * Binds the twelve required views of list_item_mix_thumbnail, whose root is a MaterialCardView
 * rather than a ConstraintLayout. Compared with ListItemMixAudioBinding, it has playButton as an
 * ImageButton in place of playPauseButton, and no header title, top timestamp or text container.
 * The inflate overloads inflate the layout and hand the root to bind. bind finds each view by ID
 * and builds the object only if all twelve exist, otherwise throwing with the first missing ID, so
 * no field of an instance is null.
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

import com.google.android.material.card.MaterialCardView;

import za.co.immedia.alchemy.R;

public final class ListItemMixThumbnailBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot. It is typed MaterialCardView because bind casts the root to
   * that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView optionsButton;

  /**
   * An ImageButton, unlike the ImageView play controls in the audio layouts, so code shared across
   * these bindings cannot treat them as one field type without a common supertype.
   */
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView premiumTag;

  @NonNull
  public final ImageView readMoreView;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView thumbnailImageView;

  @NonNull
  public final TextView timestampTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only by bind once every lookup has succeeded. Several parameters share a type, such as
   * the ImageButtons likeButton and playButton, so the order must match bind's call exactly.
   */
  private ListItemMixThumbnailBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView descriptionTextView, @NonNull ConstraintLayout header,
      @NonNull ImageButton likeButton, @NonNull ImageView optionsButton,
      @NonNull ImageButton playButton, @NonNull TextView premiumTag, @NonNull ImageView readMoreView,
      @NonNull TextView sponsoredTag, @NonNull LinearLayout tagContainer,
      @NonNull ImageView thumbnailImageView, @NonNull TextView timestampTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.header = header;
    this.likeButton = likeButton;
    this.optionsButton = optionsButton;
    this.playButton = playButton;
    this.premiumTag = premiumTag;
    this.readMoreView = readMoreView;
    this.sponsoredTag = sponsoredTag;
    this.tagContainer = tagContainer;
    this.thumbnailImageView = thumbnailImageView;
    this.timestampTextView = timestampTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type from View to MaterialCardView, so card methods are
   * available without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the card gets no layout params from a parent.
   */
  @NonNull
  public static ListItemMixThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMixThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.list_item_mix_thumbnail, parent, false);
    // Attaching is done manually, and a true attachToParent needs a non-null parent because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMixThumbnailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it names the missing view when control leaves the block
    // early.
    int id;
    // Every failed lookup breaks to the shared throw below. Only the first absent view is
    // reported: if play_button and title_text_view are both missing, the message names
    // play_button, because it is checked first.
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

      id = R.id.play_button;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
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

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListItemMixThumbnailBinding((MaterialCardView) rootView, descriptionTextView,
          header, likeButton, optionsButton, playButton, premiumTag, readMoreView, sponsoredTag,
          tagContainer, thumbnailImageView, timestampTextView, titleTextView);
    }
    // Resolves the numeric ID to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout missing a required view fail during binding, before any field is
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
