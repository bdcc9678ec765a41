/*
 * Reacts to a message-count value by making sure a badge exists for the messages item of the
 * bottom navigation menu, attaching it to that item and setting its visibility from the count.
 * Each change also reapplies the badge color from the activity theme attribute, the gravity and
 * the four offsets, so the badge's look is reset on every update and not only when it is created.
 */
package app.dashboard;

import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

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
        // The observed value must be an Integer. Any other type fails the cast, and a null fails
        // unboxing.
        int messageCount = (Integer) obj;
        BottomNavigationView $navView = this.navView;
        MainActivity mainActivity = this.activity;
        int i3 = 0;
        // Zero or negative counts hide the badge; the number itself is not shown.
        boolean isVisible = messageCount > 0;
        ke.d_2 menu = $navView.b;
        SparseArray<td.a_2> badges = menu.J;
        td.a_2 badge = badges.get(R.id.mobile_navigation_messages);
        ke.a_2 messagesItem = null;
        // The badge is created once and kept in the menu's sparse array, so later updates reuse
        // the same instance.
        if (badge == null) {
            Context context = menu.getContext();
            badge = new td.a_2(context, null);
            badges.put(R.id.mobile_navigation_messages, badge);
        }
        // Searches the current menu items by id. If the array is null or holds no messages item,
        // the badge stays in the array but is not attached.
        ke.a_2[] menuItems = menu.q;
        if (menuItems != null) {
            int length = menuItems.length;
            for (; i3 < length; i3++) {
                ke.a_2 menuItem = menuItems[i3];
                if (menuItem.getId() == R.id.mobile_navigation_messages) {
                    messagesItem = menuItem;
                    break;
                }
            }
        }
        // The badge is only attached when the menu has an item with the messages id.
        if (messagesItem != null) {
            messagesItem.setBadge(badge);
        }
        badge.l(isVisible);
        badge.i(androidx.activity.r_2.f(mainActivity, R.attr.primaryOrange));
        td.b_2 badgeState = badge.e;
        int gravity = badgeState.b.C;
        td.b_2.a_2 currentState = badgeState.b;
        td.b_2.a_2 overridingState = badgeState.a;
        // 8388691 is bottom|start gravity.
        if (gravity != 8388691) {
            overridingState.C = 8388691;
            currentState.C = 8388691;
            badge.h();
        }
        // Both offset pairs are set to the icon size, and each pair is written to both states so
        // the value holds; every change triggers an update.
        int it = $navView.getItemIconSize();
        overridingState.F = it;
        currentState.F = it;
        badge.n();
        overridingState.H = it;
        currentState.H = it;
        badge.n();
        int iconSize = $navView.getItemIconSize();
        overridingState.E = iconSize;
        currentState.E = iconSize;
        badge.n();
        overridingState.G = iconSize;
        currentState.G = iconSize;
        badge.n();
    }
}
