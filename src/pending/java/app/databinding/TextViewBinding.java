package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.viewbinding.BindingRoot;

/**
 * Binding whose root is just one TextView, with no child views.
 */
public final class TextViewBinding implements BindingRoot {
    public final TextView rootView;

    public TextViewBinding(TextView textView) {
        this.rootView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
