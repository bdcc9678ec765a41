/*
 * View binding for item_match_ad: inflate creates the layout and passes it to bind, which checks
 * that the ad_layout child exists and wraps both frames.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.simpleoffice.btrfly.app.R;

/**
 * View binding of one ad card in the match stack (item_match_ad): the root frame and the adLayout
 * frame that receives the inflated native ad view.
 */
public final class ItemMatchAdBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout adLayout;

    public ItemMatchAdBinding(FrameLayout root, FrameLayout adLayout) {
        this.root = root;
        this.adLayout = adLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemMatchAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is the item root, whose
        // layout params still come from parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_match_ad, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMatchAdBinding bind(View view) {
        int id = R.id.ad_layout;
        FrameLayout adLayout = ViewBindings.findChildViewById(view, id);
        if (adLayout != null) {
            // The root must be a FrameLayout; any other type throws ClassCastException.
            return new ItemMatchAdBinding((FrameLayout) view, adLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
