/*
 * Holds the views of a date-entry screen (title, toolbar, save button and date field) plus a
 * SignUpViewModel. The concrete binding supplies setViewModel, which marks the binding dirty and
 * triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.SignUpViewModel;

public abstract class DateEditBindingBase extends ViewDataBinding {
  public static final int DEFAULT_INDEX;

  public SignUpViewModel viewModel;

  /**
   * The Save Button
   */
  public final MaterialButton saveButton;

  /**
   * The Date Edit
   */
  public final TextInputEditText dateInput;

  /**
   * The Toolbar
   */
  public final Toolbar toolbar;

  /**
   * The Title
   */
  public final TextView titleView;

  static {
    DEFAULT_INDEX = 0;
  }

  public DateEditBindingBase(View root, TextView titleView, Toolbar toolbar,
      MaterialButton saveButton, TextInputEditText dateInput, Object bindingComponent) {
    // The 1 reserves one observable slot, which DateBinding uses as slot 0 to watch the view
    // model's birthday LiveData.
    super(bindingComponent, root, 1);
    this.saveButton = saveButton;
    this.dateInput = dateInput;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  /**
   * DateBinding's version stores the model, sets a dirty bit and requests a rebind.
   */
  public abstract void setViewModel(SignUpViewModel viewModel);
}
