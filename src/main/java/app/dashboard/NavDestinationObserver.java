/*
 * Registers a NavigationDestinationListener, built from the bottom navigation view and the main
 * activity, on each NavController the LiveData emits.
 */
package app.dashboard;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;

public final class NavDestinationObserver implements Observer<Object> {
    public final MainActivity activity;
    public final BottomNavigationView navView;

    public NavDestinationObserver(BottomNavigationView navView, MainActivity activity) {
        this.activity = activity;
        this.navView = navView;
    }

    @Override
    public final void onChanged(Object obj) {
        NavController navController = (NavController) obj;
        final MainActivity mainActivity = this.activity;
        BottomNavigationView navView = this.navView;
        // Listeners are added here and never removed, so a repeated emission of the same
        // controller adds one more listener.
        navController.addOnDestinationChangedListener(new NavigationDestinationListener(navView, mainActivity));
    }
}
