package app.ui.handlers;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import c3.j0_2;
import c3.p0_2;

import app.databinding.HexagonBinding;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAdapters;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

import ui.people.base.SecondTabFragment;

/**
 * LiveData observer shared by three screens; type selects how the emitted value is cast and shown.
 */
public final class ValueChangeObserver implements Observer {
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
                wn.k_2.f(likesPopupFragment, "this$0");
                wn.k_2.f(gender, "lookingFor");
                // Each looking-for value picks a set of five placeholder avatars; any other gender
                // leaves them unchanged.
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
                int tabMarker = SecondTabFragment.INIT_MARKER;
                wn.k_2.f(secondTabFragment, "this$0");
                // The group is shown only when the count is 0 and hidden for any other value.
                if (intValue == 0) {
                    ((HexagonBinding) secondTabFragment.getBinding()).group.setVisibility(0);
                    return;
                } else {
                    ((HexagonBinding) secondTabFragment.getBinding()).group.setVisibility(8);
                    return;
                }
            default:
                VenueDetailActivity venueDetailActivity = (VenueDetailActivity) obj2;
                // The pair carries the updated user in a and the stories data in b.
                jn.h_2 pair = (jn.h_2) obj;
                int venueMarker = VenueDetailActivity.INIT_MARKER;
                wn.k_2.f(venueDetailActivity, "this$0");
                wn.k_2.f(pair, "it");
                PeopleAdapters peopleAdapters = venueDetailActivity.peopleAdapters;
                // Either adapter may not exist yet; a missing one is skipped silently, and the two
                // updates are independent.
                if (peopleAdapters != null) {
                    PeopleAdapters.AddStoryAdapter addStoryAdapter = peopleAdapters.addStoryAdapter;
                    if (addStoryAdapter != null) {
                        UserModel user = (UserModel) pair.a;
                        wn.k_2.f(user, "meUpdated");
                        addStoryAdapter.user = user;
                        addStoryAdapter.notifyDataSetChanged();
                    }
                }
                PeopleAdapters peopleAdapters2 = venueDetailActivity.peopleAdapters;
                if (peopleAdapters2 != null) {
                    p0_2 storiesAdapter = peopleAdapters2.storiesAdapter;
                    if (storiesAdapter != null) {
                        storiesAdapter.e((j0_2) pair.b);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
