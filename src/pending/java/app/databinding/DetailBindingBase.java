/*
 * Declares the views and variables of a two-button dialog layout: a NewGenericDialog model, four
 * texts, and the primary, secondary, title and subtitle views. The abstract setters let the
 * concrete binding flag each variable dirty before it is copied into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.clicks.NewGenericDialog;

public abstract class DetailBindingBase extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  /**
   * ContinueBinding reads this when a button is clicked, not when the views are drawn.
   */
  public NewGenericDialog viewModel;

  public String titleText;

  public String subtitleText;

  public String hintText;

  public String buttonText;

  /**
   * The Primary Button
   */
  public final Button primaryButton;

  /**
   * The Secondary Button
   */
  public final MaterialButton secondaryButton;

  public final TextView titleView;

  public final TextView subtitleView;

  static {
    DEFAULT_INDEX = 0;
  }

  public DetailBindingBase(Object bindingComponent, View root, Button primaryButton,
      MaterialButton secondaryButton, TextView titleView, TextView subtitleView) {
    // Zero observable slots, because every variable is a plain field pushed in through its setter.
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(NewGenericDialog viewModel);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setButtonText(String buttonText);

  public abstract void setHintText(String hintText);

  public abstract void setTitleText(String titleText);
}
