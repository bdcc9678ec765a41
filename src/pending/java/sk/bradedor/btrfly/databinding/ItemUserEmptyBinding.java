/*
 * Binds the item_user_empty layout: a ConstraintLayout root with an avatar ImageView, a
 * VerticallyAdaptableHexagonImageView2 and a name TextView. inflate builds the tree and feeds it
 * to bind. bind finds the three children by ID in the order avatar, img_view, name, stops at the
 * first one missing, and reports its resource name in a NullPointerException.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.ui.hexa.view.VerticallyAdaptableHexagonImageView2;

public final class ItemUserEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final VerticallyAdaptableHexagonImageView2 imgView;

  @NonNull
  public final TextView name;

  private ItemUserEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull VerticallyAdaptableHexagonImageView2 imgView, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgView = imgView;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. addView below attaches the root
    // when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // avatar and name take IDs from a different R class than img_view; each lookup matches only
      // the integer ID value present in this layout.
      id = sk.simpleoffice.btrfly.app.R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.img_view;
      // The found view is cast to VerticallyAdaptableHexagonImageView2 on assignment, so a view of
      // another class with this ID throws ClassCastException instead of taking the missing-ID
      // path.
      VerticallyAdaptableHexagonImageView2 imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = sk.simpleoffice.btrfly.app.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemUserEmptyBinding((ConstraintLayout) rootView, avatar, imgView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
