package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingRoot;

/**
 * View binding with no observed data; it only holds the root and its two child views.
 */
public final class ImageButtonBinding
implements BindingRoot {
    public final ImageButton button;
    public final View divider;
    public final ConstraintLayout root;

    public ImageButtonBinding(ConstraintLayout constraintLayout, ImageButton imageButton, View view) {
        this.root = constraintLayout;
        this.button = imageButton;
        this.divider = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
