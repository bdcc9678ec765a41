/*
 * Global-layout listener for MyProfileFragment's view. On each layout pass it compares a bottom
 * inset from the root window insets with the stable bottom inset. It passes null to showBoostEvent
 * when the difference exceeds 100, and to showPaywallEvent otherwise. Because it runs on every
 * layout pass, one of the two is called each time the fragment has a view.
 */
package app.profile;

import android.view.View;
import android.view.ViewTreeObserver;

import d2.t0_2;

import app.dashboard.DashboardViewModel;

import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;

public final class ProfileKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyProfileFragment fragment;

    public ProfileKeyboardListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public final void onGlobalLayout() {
        int i = MyProfileFragment.DEFAULT_POSITION;
        MyProfileFragment myProfileFragment = this.fragment;
        wn.k_2.f(myProfileFragment, "myProfileFragment");
        View view = myProfileFragment.getView();
        // getView is null before the fragment's view is created and after it is destroyed; the
        // listener then does nothing.
        if (view != null) {
            t0_2 insets = t0_2.h(null, view.getRootWindowInsets());
            jn.k_2 lazy = myProfileFragment.viewModelLazy;
            // A bottom inset well above the stable one means an overlay such as the keyboard is open
            if (insets.a.f(8).d - view.getRootWindowInsets().getStableInsetBottom() > 100) {
                DashboardViewModel value = (DashboardViewModel) lazy.getValue();
                // The lazily obtained view model is checked for null in each branch before use.
                if (value != null) {
                    value.showBoostEvent.l(null);
                }
            } else {
                DashboardViewModel value2 = (DashboardViewModel) lazy.getValue();
                if (value2 != null) {
                    value2.showPaywallEvent.l(null);
                }
            }
        }
    }
}
