/*
 * Wraps the audio attachment layout so callers get typed references to its play and stop images,
 * circular progress bar, equalizer image, separator, duration text and elapsed-time Chronometer
 * without looking each one up. Either inflate overload loads the layout and hands the root to
 * bind, or a caller passes an already inflated root to bind directly. bind looks up every required
 * child once, in a fixed order. It then either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find. All held views are final, so a
 * binding keeps pointing at the view tree it was built from.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.chat.attachmentpopup.CircularProgressBar;

public final class IncludeAttachmentLayoutAudioBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than the plain
   * View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so changing this layout's
   * properties changes the root.
   */
  @NonNull
  public final ConstraintLayout audioAttachmentParentLayout;

  @NonNull
  public final ImageView audioControlPlay;

  @NonNull
  public final CircularProgressBar audioControlProgress;

  @NonNull
  public final ImageView audioControlStop;

  @NonNull
  public final ConstraintLayout audioControlsLayout;

  @NonNull
  public final RelativeLayout audioControlsParentLayout;

  @NonNull
  public final ImageView icEqualizerImageView;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView timeDurationTextView;

  /**
   * Declared as Chronometer; bind assigns the result of the generic findViewById to it, so a
   * different view type at that ID throws ClassCastException there.
   */
  @NonNull
  public final Chronometer timeElapsedTextView;

  private IncludeAttachmentLayoutAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioAttachmentParentLayout, @NonNull ImageView audioControlPlay,
      @NonNull CircularProgressBar audioControlProgress, @NonNull ImageView audioControlStop,
      @NonNull ConstraintLayout audioControlsLayout,
      @NonNull RelativeLayout audioControlsParentLayout,
      @NonNull ImageView icEqualizerImageView, @NonNull TextView separator,
      @NonNull TextView timeDurationTextView, @NonNull Chronometer timeElapsedTextView) {
    this.rootView = rootView;
    this.audioAttachmentParentLayout = audioAttachmentParentLayout;
    this.audioControlPlay = audioControlPlay;
    this.audioControlProgress = audioControlProgress;
    this.audioControlStop = audioControlStop;
    this.audioControlsLayout = audioControlsLayout;
    this.audioControlsParentLayout = audioControlsParentLayout;
    this.icEqualizerImageView = icEqualizerImageView;
    this.separator = separator;
    this.timeDurationTextView = timeDurationTextView;
    this.timeElapsedTextView = timeElapsedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAttachmentLayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent; use the three-argument
    // form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAttachmentLayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_attachment_layout_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAttachmentLayoutAudioBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so any break leaves it naming the view
    // that came back null; e.g. with audio_control_stop absent, play and progress pass, id stays
    // at stop's ID and the message reports that name.
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of any missing-view check.
      ConstraintLayout audioAttachmentParentLayout = (ConstraintLayout) rootView;

      // The play, progress, stop, duration and elapsed IDs come from a second resource class, not
      // the R used for the layout and the remaining IDs; each must still resolve to a view inside
      // this layout.
      id = za.co.immedia.fabrik.geekpatrol.R.id.audio_control_play;
      ImageView audioControlPlay = rootView.findViewById(id);
      if (audioControlPlay == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.audio_control_progress;
      CircularProgressBar audioControlProgress = rootView.findViewById(id);
      if (audioControlProgress == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.audio_control_stop;
      ImageView audioControlStop = rootView.findViewById(id);
      if (audioControlStop == null) {
        break missingId;
      }

      id = R.id.audio_controls_layout;
      ConstraintLayout audioControlsLayout = rootView.findViewById(id);
      if (audioControlsLayout == null) {
        break missingId;
      }

      id = R.id.audio_controls_parent_layout;
      RelativeLayout audioControlsParentLayout = rootView.findViewById(id);
      if (audioControlsParentLayout == null) {
        break missingId;
      }

      id = R.id.ic_equalizer_image_view;
      ImageView icEqualizerImageView = rootView.findViewById(id);
      if (icEqualizerImageView == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.time_duration_text_view;
      TextView timeDurationTextView = rootView.findViewById(id);
      if (timeDurationTextView == null) {
        break missingId;
      }

      id = za.co.immedia.fabrik.geekpatrol.R.id.time_elapsed_text_view;
      Chronometer timeElapsedTextView = rootView.findViewById(id);
      if (timeElapsedTextView == null) {
        break missingId;
      }

      return new IncludeAttachmentLayoutAudioBinding((ConstraintLayout) rootView,
          audioAttachmentParentLayout, audioControlPlay, audioControlProgress, audioControlStop,
          audioControlsLayout, audioControlsParentLayout, icEqualizerImageView, separator,
          timeDurationTextView, timeElapsedTextView);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
