/*
 * Wraps the hexa screen layout, whose only named child is a FragmentContainerView for hosting
 * fragments. inflate inflates the layout and hands its root to bind, which finds that container or
 * throws a NullPointerException with its resource name.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class ActivityHexaBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView contentContainer;

    private ActivityHexaBinding(ConstraintLayout rootView, FragmentContainerView contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must attach getRoot() later.
     */
    public static ActivityHexaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it. Inflating
     * with false first means the method returns the root, not the parent.
     */
    public static ActivityHexaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hexa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing contentContainer leaves the labelled block by break, which skips the constructor
     * call and reaches the throw.
     */
    public static ActivityHexaBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.contentContainer;
            FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            return new ActivityHexaBinding((ConstraintLayout) rootView, contentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
