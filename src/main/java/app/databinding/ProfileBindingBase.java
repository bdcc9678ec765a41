/*
 * Declares the status text, action button and BusinessViewModel2 of a layout bound without
 * observed fields. It also offers inflate, which builds the concrete ProfileBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.BusinessViewModel2;
import sk.simpleoffice.btrfly.app.R;

public abstract class ProfileBindingBase
extends ViewDataBinding {
    public final MaterialButton actionButton;
    public BusinessViewModel2 model;
    public final TextView statusText;

    public ProfileBindingBase(Object object, View view, TextView textView, MaterialButton materialButton) {
        // The 0 means this binding registers no LiveData or observable field.
        super(object, view, 0);
        this.statusText = textView;
        this.actionButton = materialButton;
    }

    public abstract void setModel(BusinessViewModel2 model);

    /** Inflates R.layout.activity_suspend_question, the layout this binding is generated for. */
    public static ProfileBindingBase inflate(LayoutInflater inflater) {
        // Inflates without a parent or binding component, so the returned view is not attached and
        // gets no layout params from a parent.
        return new ProfileBinding(null, inflater.inflate(R.layout.activity_suspend_question, null, false));
    }
}
