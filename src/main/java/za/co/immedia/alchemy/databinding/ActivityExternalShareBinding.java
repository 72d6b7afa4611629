/*
 * Binds the external share activity layout, a LinearLayout root with a single recycler of chat
 * groups, to a typed object. Inflate creates the tree, and bind finds the recycler by ID. Bind
 * returns the binding, or throws a NullPointerException with the ID's resource name when the
 * recycler is absent.
 */
package za.co.immedia.alchemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import za.co.immedia.alchemy.R;

public final class ActivityExternalShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatGroupRecycler;

  private ActivityExternalShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatGroupRecycler) {
    this.rootView = rootView;
    this.chatGroupRecycler = chatGroupRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must place getRoot
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.activity_external_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only one lookup runs, so a failure message can only name this recycler's ID.
      id = za.co.immedia.fabrik.geekpatrol.R.id.chat_group_recycler;
      RecyclerView chatGroupRecycler = rootView.findViewById(id);
      if (chatGroupRecycler == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityExternalShareBinding((LinearLayout) rootView, chatGroupRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
