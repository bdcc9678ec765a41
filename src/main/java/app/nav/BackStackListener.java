package app.nav;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.internal.Ref;

/**
 * Keeps the bottom navigation in step with the back stack. The first item id is always the
 * people-around tab, whatever was passed in.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final Ref.BooleanRef isOnFirstFragment;
    public final FragmentManager fragmentManager;
    public final String firstFragmentTag;
    public final BottomNavigationView bottomNavigationView;
    public final int firstItemId;
    public final MutableLiveData<NavController> selectedNavController;

    public BackStackListener(Ref.BooleanRef isOnFirstFragment, FragmentManager fragmentManager, String firstFragmentTag, BottomNavigationView bottomNavigationView, MutableLiveData<NavController> selectedNavController) {
        this.isOnFirstFragment = isOnFirstFragment;
        this.fragmentManager = fragmentManager;
        this.firstFragmentTag = firstFragmentTag;
        this.bottomNavigationView = bottomNavigationView;
        this.firstItemId = R.id.mobile_navigation_people_around;
        this.selectedNavController = selectedNavController;
    }

    @Override
    public final void onBackStackChanged() {
        // Selects the first tab again once its fragment is no longer on the back stack.
        if (!this.isOnFirstFragment.element) {
            // An empty stack has count 0, so it reselects the first tab.
            boolean found = false;
            int count = this.fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < count; i++) {
                // Entries are matched by exact name with Objects.equals, so a null tag matches
                // only a null-named entry.
                if (Objects.equals(this.fragmentManager.getBackStackEntryAt(i).getName(), this.firstFragmentTag)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Reselecting moves the navigation back to the first tab when that tab's fragment
                // has left the stack.
                this.bottomNavigationView.setSelectedItemId(this.firstItemId);
            }
        }
        // Runs even when the tab was reselected above. A controller with no current destination is
        // sent to its graph (that is, the graph's start destination).
        NavController navController = this.selectedNavController.getValue();
        if (navController != null && navController.getCurrentDestination() == null) {
            navController.navigate(navController.getGraph().getId(), null);
        }
    }
}
