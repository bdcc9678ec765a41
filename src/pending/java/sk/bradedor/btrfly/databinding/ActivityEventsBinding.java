/*
 * Binds the events screen layout: a FragmentContainerView for content and a toolbar. inflate
 * creates the layout and passes the root to bind. bind looks up both views in that order and
 * throws a NullPointerException naming the first one that is absent, so any instance holds two
 * non-null fields.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class ActivityEventsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FragmentContainerView contentContainer;

    public final Toolbar toolbar;

    private ActivityEventsBinding(ConstraintLayout rootView,
                                  FragmentContainerView contentContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflated root is not attached, and the caller must attach getRoot().
     */
    public static ActivityEventsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching after inflating returns the root rather than parent. attachToParent true needs a
     * non-null parent, or addView throws.
     */
    public static ActivityEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both views are missing, the message names contentContainer: it is looked up first, and
     * the first break ends the block.
     */
    public static ActivityEventsBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.contentContainer;
            FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise it throws a
            // ClassCastException.
            return new ActivityEventsBinding((ConstraintLayout) rootView, contentContainer,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
