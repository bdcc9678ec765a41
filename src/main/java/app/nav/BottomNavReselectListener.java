package app.nav;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.MessagesRefreshAction;
import app.dashboard.NavigationItemSelectedHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;

import sk.simpleoffice.btrfly.app.R;

/**
 * Holds the reselect collaborators. The MessagesRefreshAction is kept as the producer and the
 * NavigationItemSelectedHandler as the tabHandler, so those types must stay assignable. The two
 * tab id holders are kept in order as tabGroup (people around) then tabGroup2 (matched).
 */
public final class BottomNavReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final BottomNavigationView bottomNavigationView;
    public final Function0<Unit> producer;
    public final SparseArray<String> sparseArray;
    public final Ref.IntRef tabGroup;
    public final Ref.IntRef tabGroup2;
    public final FragmentManager fragmentManager;
    public final Ref.ObjectRef<String> selectionHandler;
    public final Function1<String, Unit> callback;
    public final Function4<Boolean, Integer, NavController, NavController, Unit> tabHandler;

    public BottomNavReselectListener(BottomNavigationView bottomNavigationView, MessagesRefreshAction messagesRefreshAction, SparseArray<String> sparseArray, Ref.IntRef tabGroup, Ref.IntRef tabGroup2, FragmentManager fragmentManager, Ref.ObjectRef<String> selectionHandler, Function1<String, Unit> tabSelectionCallback, NavigationItemSelectedHandler navigationItemSelectedHandler) {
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

    /**
     * Reselecting a tab pops its navigation back to the tab's start screen and reports the tab to
     * the tabHandler as a root tab; reselecting messages also refreshes them.
     */
    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        String tag = this.sparseArray.get(itemId);
        if (tag == null || this.fragmentManager.isStateSaved()) {
            return;
        }
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (!(fragment instanceof NavHostFragment)) {
            return;
        }
        NavController navController = ((NavHostFragment) fragment).getNavController();
        navController.popBackStack(navController.getGraph().getStartDestinationId(), false);
        this.tabHandler.invoke(itemId == this.tabGroup.element, itemId, navController, navController);
        if (itemId == R.id.mobile_navigation_messages) {
            this.producer.invoke();
        }
    }
}
