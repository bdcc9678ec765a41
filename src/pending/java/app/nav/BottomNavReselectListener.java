package app.nav;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.MessagesRefreshAction;
import app.dashboard.NavigationItemSelectedHandler;

import vn.Producer;
import vn.TabHandler;
import vn.l_2;

import wn.SelectionHandler;
import wn.TabGroup;

/**
 * Holds the reselect collaborators. The MessagesRefreshAction is kept as the producer and the
 * NavigationItemSelectedHandler as the tabHandler, so those types must stay assignable. The two
 * TabGroup arguments are kept in order as tabGroup then tabGroup2.
 */
public final class BottomNavReselectListener implements BottomNavigationView.a_2 {
    public final BottomNavigationView bottomNavigationView;
    public final Producer producer;
    public final SparseArray sparseArray;
    public final TabGroup tabGroup;
    public final TabGroup tabGroup2;
    public final FragmentManager fragmentManager;
    public final SelectionHandler selectionHandler;
    public final l_2 callback;
    public final TabHandler tabHandler;

    public BottomNavReselectListener(BottomNavigationView bottomNavigationView, MessagesRefreshAction messagesRefreshAction, SparseArray sparseArray, TabGroup tabGroup, TabGroup tabGroup2, FragmentManager fragmentManager, SelectionHandler selectionHandler, TabSelectionCallback tabSelectionCallback, NavigationItemSelectedHandler navigationItemSelectedHandler) {
        this.bottomNavigationView = bottomNavigationView;
        this.producer = messagesRefreshAction;
        this.sparseArray = sparseArray;
        this.tabGroup = tabGroup;
        this.tabGroup2 = tabGroup2;
        this.fragmentManager = fragmentManager;
        this.selectionHandler = selectionHandler;
        this.callback = tabSelectionCallback;
        this.tabHandler = navigationItemSelectedHandler;
    }
}
