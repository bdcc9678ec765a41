/*
 * Recomputes the user restriction each time the active subscription changes and pushes it into the
 * discovery adapter.
 */
package app.ui.match;

import androidx.lifecycle.Observer;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.UserRestriction;
import sk.bradedor.btrfly.domain.models.UserRestrictionKt;

public final class SubscriptionObserver implements Observer {
    public final DiscoveryFragment fragment;

    public SubscriptionObserver(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ActiveSubscriptionModel subscription = (ActiveSubscriptionModel) o;
        UserRestriction userRestriction = UserRestrictionKt.getUserRestriction(subscription);
        StoryUsersAdapter adapter = this.fragment.getAdapter();
        adapter.setUserRestriction(userRestriction);
        // The list itself is untouched; notifyDataSetChanged is what makes visible rows redraw
        // under the new restriction.
        adapter.notifyDataSetChanged();
    }
}
