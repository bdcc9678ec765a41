/*
 * Holds the views of a keypad screen (an action button, a grid, a result text, a toolbar and four
 * nested AddPhotoItemBinding key views) plus a SignUpViewModel whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

public abstract class KeypadBindingBase extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  public SignUpViewModel viewModel;

  /**
   * The Action Button
   */
  public final MaterialButton actionButton;

  /**
   * The Keypad Grid
   */
  public final GridLayout keypadGrid;

  /**
   * Each key is a nested binding, so its inner views are reached through it rather than directly.
   */
  public final AddPhotoItemBinding key1View;

  public final AddPhotoItemBinding key2View;

  public final AddPhotoItemBinding key3View;

  public final AddPhotoItemBinding key4View;

  public final TextView resultView;

  /**
   * The Toolbar
   */
  public final Toolbar toolbar;

  static {
    DEFAULT_INDEX = 0;
  }

  public KeypadBindingBase(Object bindingComponent, View root, MaterialButton actionButton,
      GridLayout keypadGrid, AddPhotoItemBinding key1View, AddPhotoItemBinding key2View,
      AddPhotoItemBinding key3View, AddPhotoItemBinding key4View, TextView resultView,
      Toolbar toolbar) {
    // Five observable slots are reserved for a concrete binding to register observed fields in.
    super(bindingComponent, root, 5);
    this.actionButton = actionButton;
    this.keypadGrid = keypadGrid;
    this.key1View = key1View;
    this.key2View = key2View;
    this.key3View = key3View;
    this.key4View = key4View;
    this.resultView = resultView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(SignUpViewModel viewModel);
}
