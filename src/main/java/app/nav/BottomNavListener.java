package app.nav;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.ProfileOpener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Holds the collaborators given at construction. The ProfileOpener is stored as a Function0 and
 * the tab selection callback as a Function1, so both types must stay compatible.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Function0<Unit> producer;
    public final FragmentManager fragmentManager;
    public final BottomNavigationView bottomNavigationView;
    public final SparseArray<String> sparseArray;
    public final Ref.ObjectRef<String> selectionHandler;
    public final Function1<String, Unit> callback;

    public BottomNavListener(ProfileOpener profileOpener, FragmentManager fragmentManager, BottomNavigationView bottomNavigationView, SparseArray<String> sparseArray, Ref.ObjectRef<String> selectionHandler, Function1<String, Unit> tabSelectionCallback) {
        this.producer = profileOpener;
        this.fragmentManager = fragmentManager;
        this.bottomNavigationView = bottomNavigationView;
        this.sparseArray = sparseArray;
        this.selectionHandler = selectionHandler;
        this.callback = tabSelectionCallback;
    }

    /**
     * An item with a tab fragment switches to that tab; an item without one (the own profile)
     * opens the profile through the producer and stays unselected. Nothing changes once the
     * fragment manager has saved its state.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (this.fragmentManager.isStateSaved()) {
            return false;
        }
        String tag = this.sparseArray.get(item.getItemId());
        if (tag == null) {
            this.producer.invoke();
            return false;
        }
        this.callback.invoke(tag);
        return true;
    }
}
