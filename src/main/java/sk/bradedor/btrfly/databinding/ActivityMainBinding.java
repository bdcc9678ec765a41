/*
 * Binds the main screen layout, giving typed access to its toolbar area, cancel button, two
 * BottomNavigationView instances and the fragment host. inflate creates the layout and calls bind,
 * which finds seven children in order and throws a NullPointerException naming the first one that
 * is absent. The container field is never searched for: bind sets it to the root view itself, so
 * container and getRoot() return the same object.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.bradedor.btrfly.R;

public final class ActivityMainBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for this id.
     */
    public final View backgroundNav;

    public final Button cancelBtn;

    /**
     * Same instance as rootView; bind fills it by casting the root rather than by a lookup.
     */
    public final ConstraintLayout container;

    public final BottomNavigationView heartNavButton;

    public final FragmentContainerView navHostFragment;

    public final BottomNavigationView navView;

    public final Toolbar toolbar;

    public final ConstraintLayout toolbarLayout;

    private ActivityMainBinding(ConstraintLayout rootView, View backgroundNav, Button cancelBtn,
                                ConstraintLayout container, BottomNavigationView heartNavButton,
                                FragmentContainerView navHostFragment,
                                BottomNavigationView navView, Toolbar toolbar,
                                ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.backgroundNav = backgroundNav;
        this.cancelBtn = cancelBtn;
        this.container = container;
        this.heartNavButton = heartNavButton;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no container layout params and stays detached until the
     * caller attaches it.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only after inflating, so the method returns the new root. A null
     * parent with attachToParent true makes addView throw a NullPointerException.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before every search, so a break out of the labelled block reports the right view.
     * With cancel_btn and toolbar both missing, the message names cancel_btn, because it is looked
     * up first.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.backgroundNav;
            View backgroundNav = ViewBindings.findChildViewById(rootView, id);
            if (backgroundNav == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // There is no lookup and no change to id here: the root doubles as the container. This
            // step can fail only with a ClassCastException, and a later failure still reports its
            // own id.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = sk.simpleoffice.btrfly.app.R.id.heart_nav_button;
            BottomNavigationView heartNavButton = ViewBindings.findChildViewById(rootView, id);
            if (heartNavButton == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // rootView appears twice in the arguments, once as the root and once as container.
            return new ActivityMainBinding((ConstraintLayout) rootView, backgroundNav, cancelBtn,
                    container, heartNavButton, navHostFragment, navView, toolbar, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
