/*
 * Handles LiveData emissions, with kind choosing the reaction. Kind 0 puts a Long count on the
 * who-saw tab badge of a MessagesFragment. Any other kind forwards a Boolean loading flag to a
 * SubscriptionsActivity. The target is held as Object because the two kinds act on a fragment and
 * an activity respectively, and it is cast unchecked to match the kind.
 */
package app.ui.observers;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class WhoSawObserver implements Observer {
    public final int kind;
    /**
     * Must be a MessagesFragment for kind 0 and a SubscriptionsActivity for any other kind.
     */
    public final Object target;

    public WhoSawObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                BadgeDrawable badge;
                MessagesFragment messagesFragment = (MessagesFragment) obj2;
                long longValue = ((Long) obj).longValue();
                Intrinsics.checkNotNullParameter(messagesFragment, "messagesFragment");
                TabLayout.Tab findTabById = messagesFragment.findTabById(MessagesFragment.MessagesTabs.WHO_SAW.getId());
                if (!(findTabById == null || (badge = findTabById.getBadge()) == null)) {
                    // Visibility is tested on the full long, while the badge number is the count
                    // narrowed to int; for example, 7 shows a badge reading 7, and 0 hides it.
                    badge.setVisible(longValue > 0);
                    Context requireContext = messagesFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    badge.setBackgroundColor(MaterialColors.getColor(requireContext, R.attr.primaryOrange, Color.rgb(255, 152, 0)));
                    Context requireContext2 = messagesFragment.requireContext();
                    badge.setBadgeTextColor(ContextCompat.getColor(requireContext2, android.R.color.white));
                    badge.setNumber((int) longValue);
                    return;
                }
                return;
            default:
                SubscriptionsActivity subscriptionsActivity = (SubscriptionsActivity) obj2;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(subscriptionsActivity, "subscriptionsActivity");
                // A null flag fails with an exception before setLoading is reached.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                subscriptionsActivity.setLoading(bool);
                return;
        }
    }
}
