/*
 * Applies one combined emission of paged discovery users and the current user restriction to the
 * discovery adapter in a single step.
 */
package app.ui.match;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import kotlin.Pair;

import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.domain.models.UserRestriction;

public final class RestrictionPairObserver implements Observer {
    public final DiscoveryFragment fragment;

    public RestrictionPairObserver(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Pair pair = (Pair) o;
        PagedList<StoryUserModel> cards = (PagedList<StoryUserModel>) pair.getFirst();
        StoryUsersAdapter adapter = this.fragment.getAdapter();
        adapter.submitList(cards);
        UserRestriction userRestriction = (UserRestriction) pair.getSecond();
        // A new restriction with an unchanged list yields no diff from submitList, so
        // notifyDataSetChanged forces every row to rebind.
        adapter.setUserRestriction(userRestriction);
        adapter.notifyDataSetChanged();
    }
}
