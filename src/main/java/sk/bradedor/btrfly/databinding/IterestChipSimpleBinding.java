/*
 * Binds the iterest_chip_simple layout, a tree made of one Material Chip, so bind only checks that
 * the root is non-null and casts it.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import sk.bradedor.btrfly.R;

public final class IterestChipSimpleBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private IterestChipSimpleBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static IterestChipSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IterestChipSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the chip gets the parent's layout params. The explicit addView
    // below attaches it on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.iterest_chip_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IterestChipSimpleBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException labelled rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IterestChipSimpleBinding((Chip) rootView);
  }
}
