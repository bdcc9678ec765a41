/*
 * Abstract binding for a gender-choice screen with three gender buttons, a next button and a
 * toolbar. It is bound to a SignUpViewModel that a subclass supplies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.SignUpViewModel;

public abstract class GenderSelectionBinding extends ViewDataBinding {
    // Fields
    public final MaterialButton bothButton;
    public final MaterialButton nextButton;
    public final MaterialButton femaleButton;
    public final MaterialButton maleButton;
    public final Toolbar toolbar;
    public SignUpViewModel viewModel;

    public GenderSelectionBinding(Object obj, View root, MaterialButton bothButton, MaterialButton nextButton, MaterialButton femaleButton, MaterialButton maleButton, Toolbar toolbar) {
        // One observed field is registered, and the subclass uses it for the view model's
        // looking-for-gender LiveData.
        super(obj, root, 1);
        this.bothButton = bothButton;
        this.nextButton = nextButton;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SignUpViewModel model);
    public static final int viewModelId = 0;

}
