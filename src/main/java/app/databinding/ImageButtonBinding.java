/*
 * Holds the views of a small layout with one ImageButton and one divider view, as found by bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.simpleoffice.btrfly.app.R;

public final class ImageButtonBinding
implements ViewBinding {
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

    /**
     * Binds an inflated item_color: the root is the ConstraintLayout holding the colour button and
     * its divider; a missing child throws naming its id.
     */
    public static ImageButtonBinding bind(View view) {
        // The button is looked up first; if it is missing, id still holds the button's id, so the
        // message names the button rather than the divider.
        int id = R.id.button;
        ImageButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                // The root is cast to ConstraintLayout only after both children are found.
                return new ImageButtonBinding((ConstraintLayout) view, button, divider);
            }
        }
        // Reached when either lookup fails; getResourceName turns the int id into its name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
