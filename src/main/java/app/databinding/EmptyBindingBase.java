/*
 * Base for data-bound layouts with no observed fields, as the 0 passed up sets.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase
extends ViewDataBinding {
    public EmptyBindingBase(Object object, View view) {
        super(object, view, 0);
    }
}
