/*
 * Holds the views of the main screen for a subclass to fill: toolbar, title, icon, content layout,
 * fragment container and a nested bottom-bar binding. It declares no variables or setters of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainBindingBase extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  /**
   * The Icon
   */
  public final ImageView iconView;

  public final ConstraintLayout contentLayout;

  /**
   * The Fragment Container
   */
  public final FragmentContainerView fragmentContainer;

  /**
   * The Bottom Bar
   */
  public final GuidelineLayoutBinding bottomBar;

  /**
   * The Title
   */
  public final TextView titleView;

  /**
   * The Toolbar
   */
  public final Toolbar toolbar;

  static {
    DEFAULT_INDEX = 0;
  }

  public MainBindingBase(Object bindingComponent, View root, ImageView iconView,
      ConstraintLayout contentLayout, FragmentContainerView fragmentContainer,
      GuidelineLayoutBinding bottomBar, TextView titleView, Toolbar toolbar) {
    // The third argument is the number of observable slots the base class allocates; one is
    // reserved here.
    super(bindingComponent, root, 1);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    // bottomBar is a whole nested binding rather than a view, so its own views are reached through
    // it.
    this.bottomBar = bottomBar;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }
}
