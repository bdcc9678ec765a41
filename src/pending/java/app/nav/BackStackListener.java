package app.nav;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.c0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Objects;

import sk.simpleoffice.btrfly.app.R;

import wn.v_2;

import y2.m_2;

/**
 * Keeps the bottom navigation in step with the back stack. The first item id is always the
 * people-around tab, whatever was passed in.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final v_2 isOnFirstFragment;
    public final FragmentManager fragmentManager;
    public final String firstFragmentTag;
    public final BottomNavigationView bottomNavigationView;
    public final int firstItemId;
    public final c0_2 selectedNavController;

    public BackStackListener(v_2 isOnFirstFragment, FragmentManager fragmentManager, String firstFragmentTag, BottomNavigationView bottomNavigationView, c0_2 selectedNavController) {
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
        if (!this.isOnFirstFragment.a) {
            // May be null when nothing has been pushed yet; count then falls back to 0, so an
            // empty stack reselects the first tab.
            ArrayList<BackStackRecord> backStack = this.fragmentManager.d;
            boolean found = false;
            int count = backStack != null ? backStack.size() : 0;
            for (int i = 0; i < count; i++) {
                // Entries are matched by exact name with Objects.equals, so a null tag matches
                // only a null-named entry.
                if (Objects.equals(((FragmentManager.BackStackEntry) this.fragmentManager.d.get(i)).getName(), this.firstFragmentTag)) {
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
        // sent to its graph's y destination.
        m_2 navController = (m_2) this.selectedNavController.d();
        if (navController != null && navController.g() == null) {
            navController.m(navController.i().y, null);
        }
    }
}
