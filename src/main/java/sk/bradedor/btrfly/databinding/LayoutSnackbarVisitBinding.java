/*
 * Wraps the visit snackbar layout, whose root is a BusinessVisitSnackbarView and which binds no
 * child views. Inflating passes the new root to bind, which rejects null and casts, so getRoot
 * returns the typed custom view.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.bradedor.btrfly.R;
import sk.bradedor.btrfly.core.ui.flyinginfobubble.BusinessVisitSnackbarView;

public final class LayoutSnackbarVisitBinding implements ViewBinding {
  @NonNull
  private final BusinessVisitSnackbarView rootView;

  private LayoutSnackbarVisitBinding(@NonNull BusinessVisitSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BusinessVisitSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; only the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.layout_snackbar_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarVisitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is of a different type.
    return new LayoutSnackbarVisitBinding((BusinessVisitSnackbarView) rootView);
  }
}
