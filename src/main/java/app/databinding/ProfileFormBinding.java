/*
 * Declares the views of a profile form — a save button, a root layout, two text inputs, error and
 * hint texts, and a toolbar — plus a ChatInfoViewModel slot. The class only stores these
 * references, and subclasses fill the model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.ChatInfoViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton saveButton;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextView errorText;
    public final TextView hintText;
    public final Toolbar toolbar;

    public ChatInfoViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProfileFormBinding(Object obj, View view, MaterialButton materialButton, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextView textView, TextView textView2, Toolbar toolbar) {
        // Reserves four local observable slots in ViewDataBinding. Of the two same-typed parameter
        // pairs, the first input goes to nameInput and the first text to errorText, so callers
        // must keep that order.
        super(obj, view, 4);
        this.saveButton = materialButton;
        this.rootLayout = constraintLayout;
        this.nameInput = textInputEditText;
        this.emailInput = textInputEditText2;
        this.errorText = textView;
        this.hintText = textView2;
        this.toolbar = toolbar;
    }

    /**
     * Left to subclasses. The viewModel field is public, so assigning it directly bypasses
     * whatever the subclass does here.
     */
    public abstract void setViewModel(ChatInfoViewModel chatInfoViewModel);
}
