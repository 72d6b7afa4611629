/*
 * Holds typed references to the views of the list_item_mix_web_file layout, whose root is a
 * MaterialCardView. Both inflate overloads end in bind, and bind can also be called directly on a
 * root that was inflated elsewhere. bind looks up eleven child views by id and builds an instance
 * only when every one is found, so each public field is non-null for the object's whole life. If
 * any view is absent, bind throws instead of returning a partial binding.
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

/**
 * A view binding class for the list_item_mix_web_file.xml layout.
 */
public final class ListItemMixWebFileBinding implements ViewBinding {
  /**
   * The card itself is kept private and reached only through getRoot, which returns it with its
   * MaterialCardView type rather than as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerTitleTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final TextView premiumTag;

  @NonNull
  public final ImageView readMoreView;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView timestampTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching it is
   * null; it just stores the references.
   */
  private ListItemMixWebFileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView descriptionTextView, @NonNull ConstraintLayout header,
      @NonNull TextView headerTitleTextView, @NonNull ImageView iconImageView,
      @NonNull ImageButton likeButton, @NonNull ImageView optionsButton,
      @NonNull TextView premiumTag, @NonNull ImageView readMoreView,
      @NonNull TextView sponsoredTag, @NonNull LinearLayout tagContainer,
      @NonNull TextView timestampTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.header = header;
    this.headerTitleTextView = headerTitleTextView;
    this.iconImageView = iconImageView;
    this.likeButton = likeButton;
    this.optionsButton = optionsButton;
    this.premiumTag = premiumTag;
    this.readMoreView = readMoreView;
    this.sponsoredTag = sponsoredTag;
    this.tagContainer = tagContainer;
    this.timestampTextView = timestampTextView;
  }

  /**
   * Returns the same card that was handed to the constructor, never a new view.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the card is not attached anywhere and gets no layout
   * params from a container.
   */
  @NonNull
  public static ListItemMixWebFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ListItemMixWebFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done by addView instead, which lets bind receive the card itself rather than
    // the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.list_item_mix_web_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first one not found breaks out of the
   * labelled block. When several are absent, this order decides which id is reported.
   */
  @NonNull
  public static ListItemMixWebFileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was missing.
    int id;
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

      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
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

      id = R.id.timestamp_text_view;
      TextView timestampTextView = rootView.findViewById(id);
      if (timestampTextView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a MaterialCardView fails with ClassCastException
      // even when all children were found.
      return new ListItemMixWebFileBinding((MaterialCardView) rootView, descriptionTextView, header,
          headerTitleTextView, iconImageView, likeButton, optionsButton, premiumTag, readMoreView,
          sponsoredTag, tagContainer, timestampTextView);
    }
    // Reached only through a break. For example, if header is missing, id still holds R.id.header,
    // and getResourceName turns it into the full package:id/name string that the message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
