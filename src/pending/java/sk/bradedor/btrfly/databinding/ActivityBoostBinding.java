/*
 * Binds the boost layout, whose only required child is the list rvItems. inflate creates the root,
 * and bind checks that the list exists before wrapping it together with the ConstraintLayout root.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.abed.hexagonrecyclerview.view.HexagonRecyclerView;

import sk.bradedor.btrfly.R;

public final class ActivityBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the HexagonRecyclerView from the com.abed.hexagonrecyclerview package, not the class
   * of that name in this app's core package, so the layout must declare that one.
   */
  @NonNull
  public final HexagonRecyclerView rvItems;

  private ActivityBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull HexagonRecyclerView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvItems;
      HexagonRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityBoostBinding((ConstraintLayout) rootView, rvItems);
    }
    // Reached only when rvItems is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
