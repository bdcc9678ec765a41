package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.BusinessViewModel2;

/**
 * Data binding base for a layout with a status text and an action button driven by a
 * BusinessViewModel2.
 */
public abstract class ProfileBindingBase
extends ViewDataBinding {
    public final MaterialButton actionButton;
    public BusinessViewModel2 model;
    public final TextView statusText;

    public ProfileBindingBase(Object object, View view, TextView textView, MaterialButton materialButton) {
        // Zero observed local fields: subclasses register no LiveData.
        super(0, view, object);
        this.statusText = textView;
        this.actionButton = materialButton;
    }

    public abstract void setModel(BusinessViewModel2 model);
}
