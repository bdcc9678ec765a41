/*
 * Abstract binding base for a screen with three buttons and a toolbar, plus a public
 * SignUpViewModel set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

public abstract class ThreeButtonBaseBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public final MaterialButton signUpFacebookButton;
    public final MaterialButton signUpEmailButton;
    public final MaterialButton alreadyHaveAccountButton;
    public final Toolbar toolbar;

    public SignUpViewModel viewModel;

    public ThreeButtonBaseBinding(Object component, View root, MaterialButton signUpFacebookButton, MaterialButton signUpEmailButton, MaterialButton alreadyHaveAccountButton, Toolbar toolbar) {
        // Reserves one observable slot in ViewDataBinding for this layout.
        super(component, root, 1);

        this.signUpFacebookButton = signUpFacebookButton;
        this.signUpEmailButton = signUpEmailButton;
        this.alreadyHaveAccountButton = alreadyHaveAccountButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SignUpViewModel viewModel);
}
