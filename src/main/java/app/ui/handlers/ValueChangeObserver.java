/*
 * Observer shared by three screens: onChanged picks a branch from $type and casts both the stored
 * target and the emitted value to that branch's types. Type 0 repaints five avatar images on a
 * LikesPopupFragment for a Gender value. Type 1 shows or hides a group on a SecondTabFragment from
 * an Integer. Every other type refreshes a VenueDetailActivity's story adapters from a Pair. The
 * target and type are fixed at construction, so one instance serves one branch for its whole life.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.HexagonBinding;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAdapters;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

import ui.people.base.SecondTabFragment;

public final class ValueChangeObserver implements Observer {
    /**
     * Receiver of each change. Its runtime class must match the branch that $type selects, or the
     * cast in onChanged throws ClassCastException on the first emitted value rather than at
     * construction.
     */
    public final Object $tmp0;
    public final int $type;

    public ValueChangeObserver(Object target, int type) {
        this.$type = type;
        this.$tmp0 = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.$type;
        Object obj2 = this.$tmp0;
        switch (i) {
            case 0:
                LikesPopupFragment likesPopupFragment = (LikesPopupFragment) obj2;
                UserModel.Gender gender = (UserModel.Gender) obj;
                Intrinsics.checkNotNullParameter(likesPopupFragment, "likesPopupFragment");
                Intrinsics.checkNotNullParameter(gender, "lookingFor");
                // Each branch sets all five slots, so no image is left over from an earlier value.
                // A Gender other than MALE, FEMALE or BOTH falls to default and leaves the images
                // as they were.
                switch (gender) {
                    case MALE:
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_left2)).setImageResource(2131231380);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_left)).setImageResource(2131231375);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_middle)).setImageResource(2131231378);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_right)).setImageResource(2131231372);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_right2)).setImageResource(2131231369);
                        return;
                    case FEMALE:
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_left2)).setImageResource(2131231382);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_left)).setImageResource(2131231376);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_middle)).setImageResource(2131231379);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_right)).setImageResource(2131231373);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_right2)).setImageResource(2131231370);
                        return;
                    // BOTH mixes the two sets slot by slot: left2, middle and right reuse the
                    // FEMALE resources, while left and right2 reuse the MALE ones.
                    case BOTH:
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_left2)).setImageResource(2131231382);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_left)).setImageResource(2131231375);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_middle)).setImageResource(2131231379);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_right)).setImageResource(2131231373);
                        ((ImageView) likesPopupFragment.findCachedViewById(R.id.avatar_right2)).setImageResource(2131231369);
                        return;
                    default:
                        return;
                }
            case 1:
                SecondTabFragment secondTabFragment = (SecondTabFragment) obj2;
                int intValue = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter(secondTabFragment, "secondTabFragment");
                // Only an exact 0 shows the group. Any other count, such as 1 or 3, hides it with
                // GONE, which also frees its layout space.
                if (intValue == 0) {
                    ((HexagonBinding) secondTabFragment.getBinding()).group.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((HexagonBinding) secondTabFragment.getBinding()).group.setVisibility(View.GONE);
                    return;
                }
            // Any $type other than 0 or 1 lands here, for example 2 or 5, so only
            // VenueDetailActivity targets may use those values.
            default:
                VenueDetailActivity venueDetailActivity = (VenueDetailActivity) obj2;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(venueDetailActivity, "venueDetailActivity");
                Intrinsics.checkNotNullParameter(pair, "it");
                PeopleAdapters peopleAdapters = venueDetailActivity.getPeopleAdapters();
                // The two adapter lookups are independent. With no add-story adapter the stories
                // list is still submitted, and with no PeopleAdapters at all the change is
                // dropped.
                if (peopleAdapters != null) {
                    PeopleAdapters.AddStoryAdapter addStoryAdapter = peopleAdapters.getAddStoryAdapter();
                    if (addStoryAdapter != null) {
                        UserModel user = (UserModel) pair.getFirst();
                        Intrinsics.checkNotNullParameter(user, "meUpdated");
                        // The new user is set first and notifyDataSetChanged then rebinds every
                        // row, so rows already on screen pick up the updated user.
                        addStoryAdapter.setUser(user);
                        addStoryAdapter.notifyDataSetChanged();
                    }
                }
                PeopleAdapters peopleAdapters2 = venueDetailActivity.getPeopleAdapters();
                if (peopleAdapters2 != null) {
                    PagedListAdapter storiesAdapter = peopleAdapters2.getStoriesAdapter();
                    if (storiesAdapter != null) {
                        // The Pair's second value goes to the paging adapter, which diffs it
                        // against the list it showed before.
                        storiesAdapter.submitList((PagedList) pair.getSecond());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
