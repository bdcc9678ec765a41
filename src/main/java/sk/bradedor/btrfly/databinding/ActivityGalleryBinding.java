/*
 * Binds the gallery screen layout, exposing its counter text, icon, toolbar and ViewPager2 as
 * typed fields. inflate builds the layout and passes the root to bind. bind resolves the four
 * views in order and throws a NullPointerException naming the first one it cannot find. An
 * instance exists only after every lookup succeeds, so all fields are non-null.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import sk.bradedor.btrfly.R;

public final class ActivityGalleryBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView count;

    public final ImageView icon;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private ActivityGalleryBinding(ConstraintLayout rootView, TextView count, ImageView icon,
                                   Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.count = count;
        this.icon = icon;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the returned root has no container-derived layout params until the caller
     * attaches it.
     */
    public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached by addView after inflating with false, so the return value is the new
     * root. attachToParent true with a null parent throws a NullPointerException.
     */
    public static ActivityGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The label missingId marks the single failure exit: each null result breaks out with id set
     * to that view, so the thrown message names it. A successful run returns from inside the block
     * and never reaches the throw.
     */
    public static ActivityGalleryBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            id = sk.simpleoffice.btrfly.app.R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout raises a
            // ClassCastException here.
            return new ActivityGalleryBinding((ConstraintLayout) rootView, count, icon, toolbar,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
