/*
 * Declares the two buttons, the two texts and the BioGeneratorViewModel2 variable of a dialog
 * layout. setModel is left to a subclass, and the 1 passed to the superclass reserves one observed
 * field for it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.biogen.BioGeneratorViewModel2;

public abstract class DialogBindingBase
extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final TextView messageText;
    public final MaterialButton secondaryButton;
    public final TextView titleText;
    /**
     * Written by ActionButtonBinding.setModel and read in its rebind pass; it is null until set.
     */
    public BioGeneratorViewModel2 viewModel;

    public DialogBindingBase(Object object, View view, MaterialButton materialButton, TextView textView, MaterialButton materialButton2, TextView textView2) {
        super(object, view, 1);
        this.primaryButton = materialButton;
        this.messageText = textView;
        this.secondaryButton = materialButton2;
        this.titleText = textView2;
    }

    public abstract void setModel(BioGeneratorViewModel2 model);
}
