package app.ui.observers;

import android.content.Context;

import androidx.activity.r_2;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import colors.ColorHelper;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

import badges.TabBadge;

import runtime.Intrinsics;

/**
 * target is a MessagesFragment for kind 0 and a SubscriptionsActivity for any other kind.
 */
public final class WhoSawObserver implements Observer {
    public final int kind;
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
                TabBadge badge;
                MessagesFragment messagesFragment = (MessagesFragment) obj2;
                // Viewer count comes as a Long; null throws while unboxing.
                long longValue = ((Long) obj).longValue();
                int i2 = MessagesFragment.DEFAULT_TAB_INDEX;
                Intrinsics.f(messagesFragment, "this$0");
                TabLayout.Tab findTabById = messagesFragment.findTabById(MessagesFragment.MessagesTabs.WHO_SAW.getId());
                if (!(findTabById == null || (badge = TabLayout.TabView.a(findTabById.view)) == null)) {
                    badge.setVisible(longValue > 0);
                    Context requireContext = messagesFragment.requireContext();
                    Intrinsics.e(requireContext, "requireContext()");
                    badge.setBackgroundColor(r_2.f(requireContext, R.attr.primaryOrange));
                    Context requireContext2 = messagesFragment.requireContext();
                    Object obj3 = ColorHelper.LOCK;
                    badge.setTextColor(ColorHelper.ColorLoader.getColor(requireContext2, android.R.color.white));
                    // The count is cast to int, so values above Integer.MAX_VALUE wrap around,
                    // while visibility is still decided from the full long.
                    badge.setCount((int) longValue);
                    return;
                }
                return;
            default:
                SubscriptionsActivity subscriptionsActivity = (SubscriptionsActivity) obj2;
                Boolean bool = (Boolean) obj;
                int i3 = SubscriptionsActivity.START_PAGE;
                Intrinsics.f(subscriptionsActivity, "this$0");
                // A null loading flag throws here before it reaches setLoading.
                Intrinsics.e(bool, "it");
                subscriptionsActivity.setLoading(bool);
                return;
        }
    }
}
