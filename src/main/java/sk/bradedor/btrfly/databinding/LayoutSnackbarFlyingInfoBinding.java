/*
 * Wraps the flying info snackbar layout, whose root is itself a FlyingInfoSnackbarView, with no
 * child views bound. inflate creates the view and passes it to bind, which only checks for null
 * and casts.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.flyinginfobubble.FlyingInfoSnackbarView;

public final class LayoutSnackbarFlyingInfoBinding implements ViewBinding {
  @NonNull
  private final FlyingInfoSnackbarView rootView;

  private LayoutSnackbarFlyingInfoBinding(@NonNull FlyingInfoSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlyingInfoSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarFlyingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarFlyingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root is attached only below, while the parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.layout_snackbar_flying_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarFlyingInfoBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would produce a binding that holds
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FlyingInfoSnackbarView.
    return new LayoutSnackbarFlyingInfoBinding((FlyingInfoSnackbarView) rootView);
  }
}
