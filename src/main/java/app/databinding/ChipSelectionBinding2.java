/*
 * Declares the data-binding base for a chip selection screen: a toolbar, a chip group and a
 * button, plus a SignUpViewModel that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import app.viewmodel.SignUpViewModel;

public abstract class ChipSelectionBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public SignUpViewModel viewModel;
    public final MaterialButton button;
    public final ChipGroup cgSelection;
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChipSelectionBinding2(Object obj, View view, MaterialButton materialButton, ChipGroup chipGroup, Toolbar toolbar2) {
        // The third argument gives the binding one slot for an observed value.
        super(obj, view, 1);
        this.button = materialButton;
        this.cgSelection = chipGroup;
        this.toolbar = toolbar2;
    }

    public abstract void setViewModel(SignUpViewModel signUpViewModel);
}
