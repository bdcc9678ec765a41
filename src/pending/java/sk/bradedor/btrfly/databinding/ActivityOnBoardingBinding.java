/*
 * Binds the onboarding screen layout, holding its welcome and info texts, a people image and the
 * next button. inflate builds the layout and passes the root to bind. bind resolves the four views
 * in order and throws a NullPointerException naming the first one that is missing. The private
 * constructor is reached only after all four lookups succeed.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.bradedor.btrfly.R;

public final class ActivityOnBoardingBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView infoTv;

    public final Button next;

    public final ImageView peopleIv;

    public final TextView welcomeTv;

    private ActivityOnBoardingBinding(ConstraintLayout rootView, TextView infoTv, Button next,
                                      ImageView peopleIv, TextView welcomeTv) {
        this.rootView = rootView;
        this.infoTv = infoTv;
        this.next = next;
        this.peopleIv = peopleIv;
        this.welcomeTv = welcomeTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent, so the caller must attach getRoot().
     */
    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added by addView after inflation, so the method returns the root itself. A null
     * parent with attachToParent true throws a NullPointerException.
     */
    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup breaks out of the labelled block with id still naming that view, and
     * getResourceName turns that id into the message. The order is info_tv, next, people_iv,
     * welcome_tv, so the earliest missing view in that list is the one reported.
     */
    public static ActivityOnBoardingBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.info_tv;
            TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.next;
            Button next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.people_iv;
            ImageView peopleIv = ViewBindings.findChildViewById(rootView, id);
            if (peopleIv == null) {
                break missingId;
            }

            id = R.id.welcome_tv;
            TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTv == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws a
            // ClassCastException.
            return new ActivityOnBoardingBinding((ConstraintLayout) rootView, infoTv, next,
                    peopleIv, welcomeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
