/*
 * Abstract binding base for a password-change screen. It holds final references to the submit
 * button, root layout, header, two password fields, error text and toolbar, plus a public
 * LoginViewModel that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.auth.LoginViewModel;

public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public final MaterialButton signInWithEmailButton;
    public final ConstraintLayout rootLayout;
    public final TextView headerText;
    public final TextInputEditText oldPasswordField;
    public final TextInputEditText newPasswordField;
    public final TextView errorText;
    public final Toolbar toolbar;

    public LoginViewModel viewModel;

    /**
     * Parameter names differ from the fields they fill: submitButton becomes
     * signInWithEmailButton, emailField becomes oldPasswordField and passwordField becomes
     * newPasswordField, so callers must pass the views in exactly this order.
     */
    public ChangePasswordBaseBinding(Object component, View root, MaterialButton submitButton, ConstraintLayout rootLayout, TextView headerText, TextInputEditText emailField, TextInputEditText passwordField, TextView errorText, Toolbar toolbar) {
        // Tells ViewDataBinding to reserve two observable slots for this layout.
        super(component, root, 2);

        this.signInWithEmailButton = submitButton;
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.oldPasswordField = emailField;
        this.newPasswordField = passwordField;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
