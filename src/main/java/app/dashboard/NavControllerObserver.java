/*
 * Connects the main activity's action bar to each NavController the LiveData emits, with the given
 * configuration deciding which destinations are top-level.
 */
package app.dashboard;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;

public final class NavControllerObserver implements Observer<Object> {
    public final MainActivity activity;
    /**
     * Defines the top-level destinations, which show no Up button.
     */
    public final AppBarConfiguration appBarConfiguration;

    public NavControllerObserver(MainActivity activity, AppBarConfiguration appBarConfiguration) {
        this.activity = activity;
        this.appBarConfiguration = appBarConfiguration;
    }

    @Override
    public final void onChanged(Object obj) {
        NavController navController = (NavController) obj;
        MainActivity mainActivity = this.activity;
        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        // Each update adds another action bar listener; repeat emissions stack them.
        NavigationUI.setupActionBarWithNavController(mainActivity, navController, appBarConfiguration);
    }
}
