package app.nav;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.ProfileOpener;

import vn.Producer;
import vn.l_2;

import wn.SelectionHandler;

/**
 * Only holds the collaborators given at construction. The ProfileOpener is stored as a Producer
 * and the TabSelectionCallback as an l_2, so both types must stay compatible.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {
    public final Producer producer;
    public final FragmentManager fragmentManager;
    public final BottomNavigationView bottomNavigationView;
    public final SparseArray sparseArray;
    public final SelectionHandler selectionHandler;
    public final l_2 callback;

    public BottomNavListener(ProfileOpener profileOpener, FragmentManager fragmentManager, BottomNavigationView bottomNavigationView, SparseArray sparseArray, SelectionHandler selectionHandler, TabSelectionCallback tabSelectionCallback) {
        this.producer = profileOpener;
        this.fragmentManager = fragmentManager;
        this.bottomNavigationView = bottomNavigationView;
        this.sparseArray = sparseArray;
        this.selectionHandler = selectionHandler;
        this.callback = tabSelectionCallback;
    }
}
