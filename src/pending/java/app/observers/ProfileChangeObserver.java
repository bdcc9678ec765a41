package app.observers;

import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import app.story.StoryUsersAdapter;
import app.story.ViewersBottomSheet;
import sk.bradedor.btrfly.domain.models.UserRestriction;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;

/**
 * One Observer class serves three unrelated owners; kind picks the branch and fixes what owner and
 * each emitted value must be cast to, so a mismatched kind fails with ClassCastException.
 */
public final class ProfileChangeObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ProfileChangeObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                BaseActivity this$0 = (BaseActivity) obj2;
                Boolean bool = (Boolean) obj;
                wn.k_2.f(this$0, "this$0");
                // Compared against TRUE instead of unboxed, so a null emission clears the loading
                // state instead of throwing.
                this$0.setLoading(wn.k_2.a(bool, Boolean.TRUE));
                return;
            case 1:
                MyProfileFragment this$02 = (MyProfileFragment) obj2;
                List it = (List) obj;
                int i3 = MyProfileFragment.INIT_STATE;
                wn.k_2.f(this$02, "this$0");
                wn.k_2.f(it, "it");
                // The adapter is rebuilt from a snapshot array on each emission; an empty list
                // gives an adapter with no suggestions.
                ArrayAdapter arrayAdapter = new ArrayAdapter(this$02.requireContext(), android.R.layout.simple_dropdown_item_1line, ((Collection) it).toArray(new String[0]));
                ((AppCompatAutoCompleteTextView) this$02.findCachedView(R.id.jobEt)).setAdapter(arrayAdapter);
                // Re-runs the filter with the text already typed so the dropdown matches the
                // current input straight after the adapter is swapped.
                arrayAdapter.getFilter().filter(((AppCompatAutoCompleteTextView) this$02.findCachedView(R.id.jobEt)).getText().toString());
                return;
            default:
                ViewersBottomSheet this$03 = (ViewersBottomSheet) obj2;
                jn.h_2 result = (jn.h_2) obj;
                int i4 = ViewersBottomSheet.DEFAULT_INDEX;
                wn.k_2.f(this$03, "this$0");
                wn.k_2.f(result, "it");
                // result.b carries the restriction and result.a the paging data; the restriction
                // is applied before the data is submitted so new rows bind with it.
                UserRestriction userRestriction = (UserRestriction) result.b;
                StoryUsersAdapter storyUsersAdapter = this$03.viewersAdapter;
                storyUsersAdapter.getClass();
                wn.k_2.f(userRestriction, "userRestriction");
                storyUsersAdapter.userRestriction = userRestriction;
                storyUsersAdapter.notifyDataSetChanged();
                storyUsersAdapter.submitData((c3.j0_2) result.a);
                // Only one of the viewer list and the no-subscription group is visible at a time.
                if (userRestriction.getUserStatus().getShowStoryViewers()) {
                    ((RecyclerView) this$03.findCachedView(R.id.viewers)).setVisibility(0);
                    ((Group) this$03.findCachedView(R.id.group_no_subscriptions)).setVisibility(8);
                    return;
                } else {
                    ((RecyclerView) this$03.findCachedView(R.id.viewers)).setVisibility(8);
                    ((Group) this$03.findCachedView(R.id.group_no_subscriptions)).setVisibility(0);
                    return;
                }
        }
    }
}
