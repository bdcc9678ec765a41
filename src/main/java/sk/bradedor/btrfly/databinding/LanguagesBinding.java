/*
 * Binds the languages layout, a ConstraintLayout root holding one ChipGroup named languages.
 * inflate creates the tree and hands it to bind, which finds the ChipGroup by ID and throws a
 * NullPointerException with the ID's resource name if it is missing.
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

import com.google.android.material.chip.ChipGroup;

import sk.bradedor.btrfly.R;

public final class LanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup languages;

  private LanguagesBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup languages) {
    this.rootView = rootView;
    this.languages = languages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The ID comes from another package's R class; the lookup matches on the integer value
      // alone.
      id = sk.simpleoffice.btrfly.app.R.id.languages;
      ChipGroup languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new LanguagesBinding((ConstraintLayout) rootView, languages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
