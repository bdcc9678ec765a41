/*
 * Declares the six buttons, the toolbar and the SignUpViewModel variable of a sign-up layout, and
 * leaves setModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

public abstract class ButtonBarBindingBase
extends ViewDataBinding {
    public final MaterialButton fifthButton;
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    public final MaterialButton secondButton;
    public final MaterialButton sixthButton;
    public final Toolbar toolbar;
    public final MaterialButton thirdButton;
    public SignUpViewModel viewModel;

    /**
     * The buttons arrive in order first to sixth, followed by the toolbar.
     */
    public ButtonBarBindingBase(Object object, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, Toolbar toolbar) {
        // The 1 reserves one locally observed field, such as a LiveData, for a subclass to
        // register.
        super(object, view, 1);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.fourthButton = materialButton4;
        this.fifthButton = materialButton5;
        this.sixthButton = materialButton6;
        this.toolbar = toolbar;
    }

    public abstract void setModel(SignUpViewModel model);
}
