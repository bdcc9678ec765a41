/*
 * Wraps the fragment_matches layout, whose root is a FrameLayout and which exposes no child views.
 * inflate creates the view and bind simply casts it, so getRoot is the only access the binding
 * gives.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.bradedor.btrfly.R;

public final class FragmentMatchesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds only the root, because no child views of this layout are bound.
   */
  private FragmentMatchesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View view = inflater.inflate(R.layout.fragment_matches, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Makes no ID lookups. A null rootView gives NullPointerException with the message rootView, and
   * a view that is not a FrameLayout fails the cast.
   */
  @NonNull
  public static FragmentMatchesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMatchesBinding((FrameLayout) rootView);
  }
}
