/*
 * Declares the views of a single-input sign-up step — next and skip buttons, a text input and a
 * toolbar — plus a SignUpViewModel slot that subclasses set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.SignUpViewModel;

public abstract class TextInputFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton nextButton;
    public final MaterialButton skipButton;
    public final TextInputEditText inputField;
    public final Toolbar toolbar;

    public SignUpViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextInputFormBinding(Object obj, View view, MaterialButton nextButton,
                                MaterialButton skipButton, TextInputEditText inputEditText,
                                Toolbar toolbar) {
        // Reserves one local observable slot in ViewDataBinding, and the input view is kept as
        // inputField.
        super(obj, view, 1);
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.inputField = inputEditText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SignUpViewModel signUpViewModel);
}
