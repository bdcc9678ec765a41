/*
 * Abstract binding for a screen with a toolbar, a text input and a save button, tied to a
 * SignUpViewModel that is set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.SignUpViewModel;

public abstract class TextInputBindingBase extends ViewDataBinding {
    // Fields
    public final MaterialButton saveButton;
    public final TextInputEditText inputField;
    public final Toolbar toolbar;
    public SignUpViewModel viewModel;

    /**
     * The binding component comes last here but is passed first to the parent, so subclasses must
     * keep this argument order.
     */
    public TextInputBindingBase(View root, Toolbar toolbar, MaterialButton saveButton, TextInputEditText inputField, Object obj) {
        super(obj, root, 1);
        this.saveButton = saveButton;
        this.inputField = inputField;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SignUpViewModel viewModel);

    public static final int viewModelId = 0;

}
