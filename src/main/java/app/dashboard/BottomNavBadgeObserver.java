package app.dashboard;

import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.simpleoffice.btrfly.app.R;

/**
 * Shows or hides the messages badge on the bottom nav item, creating and registering the badge on
 * first use.
 */
public final class BottomNavBadgeObserver implements Observer<Object> {
    public final BottomNavigationView navView;
    public final MainActivity activity;

    public BottomNavBadgeObserver(BottomNavigationView navView, MainActivity activity) {
        this.navView = navView;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int messageCount = (Integer) obj;
        BottomNavigationView $navView = this.navView;
        MainActivity mainActivity = this.activity;
        // Zero or negative counts hide the badge; the number itself is not shown.
        boolean isVisible = messageCount > 0;
        // Creates and registers the badge on the messages item the first time; the badge is only
        // attached when the menu has an item with the messages id.
        BadgeDrawable badge = $navView.getOrCreateBadge(R.id.mobile_navigation_messages);
        badge.setVisible(isVisible);
        badge.setBackgroundColor(ThemeAttrs.color(mainActivity, R.attr.primaryOrange));
        // The gravity is changed only when it differs, so an unchanged badge is not redrawn.
        if (badge.getBadgeGravity() != BadgeDrawable.BOTTOM_START) {
            badge.setBadgeGravity(BadgeDrawable.BOTTOM_START);
        }
        // Both offsets are set to the icon size.
        int it = $navView.getItemIconSize();
        badge.setHorizontalOffset(it);
        int iconSize = $navView.getItemIconSize();
        badge.setVerticalOffset(iconSize);
    }
}
