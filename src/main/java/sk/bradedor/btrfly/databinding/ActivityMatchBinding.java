/*
 * Wraps the match screen layout, which exposes no child views, only its ConstraintLayout root
 * through getRoot. inflate builds the layout and passes the root to bind.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.bradedor.btrfly.R;

public final class ActivityMatchBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private ActivityMatchBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches getRoot() itself.
     */
    public static ActivityMatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, bind only checks that the root is non-null, throwing a
     * NullPointerException with the message rootView otherwise. It then casts the root, so a root
     * that is not a ConstraintLayout throws a ClassCastException.
     */
    public static ActivityMatchBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityMatchBinding((ConstraintLayout) rootView);
    }
}
