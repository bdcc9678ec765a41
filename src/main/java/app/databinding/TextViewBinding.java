/*
 * View binding whose root is a single TextView; getRoot returns it, and there are no child views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    public final TextView rootView;

    public TextViewBinding(TextView textView) {
        this.rootView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
