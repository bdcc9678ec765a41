/*
 * Plain view-binding holder for a ConstraintLayout with a progress bar; getRoot returns the root
 * layout, and there is no data binding or rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressIndicator;

  public ProgressBinding(ConstraintLayout rootView, ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
