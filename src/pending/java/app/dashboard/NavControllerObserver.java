package app.dashboard;

import androidx.lifecycle.Observer;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;

/**
 * Attaches an app bar listener for this activity to each nav controller it receives.
 */
public final class NavControllerObserver implements Observer<Object> {
    public final MainActivity activity;
    public final b3.b_2 appBarConfiguration;

    public NavControllerObserver(MainActivity activity, b3.b_2 appBarConfiguration) {
        this.activity = activity;
        this.appBarConfiguration = appBarConfiguration;
    }

    @Override
    public final void onChanged(Object obj) {
        y2.m_2 navController = (y2.m_2) obj;
        MainActivity mainActivity = this.activity;
        b3.b_2 appBarConfiguration = this.appBarConfiguration;
        // Each update adds another listener; repeat emissions stack them.
        navController.b(new b3.a_2(mainActivity, appBarConfiguration));
    }
}
