/*
 * Binding base holding the continue button and a public model field; subclasses implement
 * setModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.AccountViewModel;

/**
 * Data binding base of R.layout.fragment_delete_account_result: its continue button and the
 * AccountViewModel variable.
 */
public abstract class TitleBindingBase extends ViewDataBinding {
    public final MaterialButton continueButton;
    public AccountViewModel model;

    public TitleBindingBase(Object bindingComponent, View root, MaterialButton continueButton) {
        super(bindingComponent, root, 0);
        this.continueButton = continueButton;
    }

    public abstract void setModel(AccountViewModel model);
}
