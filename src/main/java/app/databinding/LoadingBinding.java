/*
 * Holds the root ConstraintLayout of a loading view with its ImageView and
 * ContentLoadingProgressBar, assigning all three once in the constructor and returning the root
 * from getRoot, the one method ViewBinding requires.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {

  public final ImageView iconView;

  public final ContentLoadingProgressBar progressBar;

  public final ConstraintLayout root;

  public LoadingBinding(ConstraintLayout root, ImageView iconView, ContentLoadingProgressBar progressBar) {
    this.root = root;
    this.iconView = iconView;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
