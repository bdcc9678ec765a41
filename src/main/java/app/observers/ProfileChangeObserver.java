/*
 * A LiveData observer for profile-related screens, picking a branch by the kind passed to the
 * constructor and casting owner to match. Kind 0 drives the base activity's loading state. Kind 1
 * fills the job field's autocomplete with suggestions. Any other kind applies a user restriction
 * and a paged list of story viewers to the viewers bottom sheet, then shows either the list or a
 * no-subscriptions group.
 */
package app.observers;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import androidx.paging.PagedList;

import app.story.StoryUsersAdapter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.story.ViewersBottomSheet;
import sk.bradedor.btrfly.domain.models.UserRestriction;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.simpleoffice.btrfly.app.R;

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
                BaseActivity baseActivity = (BaseActivity) obj2;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
                // Only Boolean.TRUE turns loading on; false and null both turn it off.
                baseActivity.setLoading(Intrinsics.areEqual(bool, Boolean.TRUE));
                return;
            case 1:
                MyProfileFragment myProfileFragment = (MyProfileFragment) obj2;
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(myProfileFragment, "myProfileFragment");
                Intrinsics.checkNotNullParameter(it, "it");
                // Every list element must be a String, or toArray throws ArrayStoreException.
                ArrayAdapter arrayAdapter = new ArrayAdapter(myProfileFragment.requireContext(), android.R.layout.simple_dropdown_item_1line, ((Collection) it).toArray(new String[0]));
                ((AppCompatAutoCompleteTextView) myProfileFragment.requireView().findViewById(R.id.jobEt)).setAdapter(arrayAdapter);
                // Filtering with the text already typed makes the dropdown match the current input
                // right after the adapter is replaced.
                arrayAdapter.getFilter().filter(((AppCompatAutoCompleteTextView) myProfileFragment.requireView().findViewById(R.id.jobEt)).getText().toString());
                return;
            default:
                ViewersBottomSheet viewersBottomSheet = (ViewersBottomSheet) obj2;
                Pair result = (Pair) obj;
                Intrinsics.checkNotNullParameter(viewersBottomSheet, "viewersBottomSheet");
                Intrinsics.checkNotNullParameter(result, "it");
                // result.second carries the restriction and result.first the paged list; the restriction
                // is applied before the data is submitted so new rows bind with it.
                UserRestriction userRestriction = (UserRestriction) result.getSecond();
                StoryUsersAdapter storyUsersAdapter = viewersBottomSheet.getViewersAdapter();
                // Calling getClass on the adapter throws NullPointerException if getViewersAdapter
                // returned null, before any state is changed.
                storyUsersAdapter.getClass();
                Intrinsics.checkNotNullParameter(userRestriction, "userRestriction");
                storyUsersAdapter.setUserRestriction(userRestriction);
                // Rebinding before submitList lets rows already on screen pick up the new
                // restriction, not only the rows the new list adds.
                storyUsersAdapter.notifyDataSetChanged();
                storyUsersAdapter.submitList((PagedList) result.getFirst());
                // showStoryViewers alone decides which view is visible; the list and the
                // no-subscriptions group are always set opposite each other.
                if (userRestriction.getUserStatus().getShowStoryViewers()) {
                    ((RecyclerView) viewersBottomSheet.requireView().findViewById(R.id.viewers)).setVisibility(View.VISIBLE);
                    ((Group) viewersBottomSheet.requireView().findViewById(R.id.group_no_subscriptions)).setVisibility(View.GONE);
                    return;
                } else {
                    ((RecyclerView) viewersBottomSheet.requireView().findViewById(R.id.viewers)).setVisibility(View.GONE);
                    ((Group) viewersBottomSheet.requireView().findViewById(R.id.group_no_subscriptions)).setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
