/*
 * Routes four fragments' LiveData updates through one observer type. Kind 0 applies a new filter
 * in a coroutine, kind 1 passes the user restriction derived from a subscription to a people list,
 * kind 2 hands paged users to the match card stack, and any other kind shows and tints the photo
 * screen's venues menu icon.
 */
package app.dashboard;

import androidx.lifecycle.LifecycleKt;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sk.bradedor.btrfly.ui.match.MatchFragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import java.util.List;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.FilterModel;
import sk.bradedor.btrfly.domain.models.UserRestriction;
import sk.bradedor.btrfly.domain.models.UserRestrictionKt;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.simpleoffice.btrfly.app.R;

import ui.people.base.BaseUserListFragment;
import ui.people.base.PeopleAdapter;

public final class ScreenDataObserver implements Observer<Object> {
    // Single observer for 4 fragments; kind selects which one is handled.
    public final int kind;
    /**
     * The fragment for kind; each case casts it, so a mismatched pair fails on the first update.
     */
    public final Fragment target;

    public ScreenDataObserver(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(kind) {
            case 0:
                FilterBottomSheet filterBottomSheet = (FilterBottomSheet) target;
                FilterModel it = (FilterModel) obj;
                Lifecycle lifecycle = filterBottomSheet.getLifecycle();
                // The coroutine runs in the sheet's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed; it applies the filter captured from this update.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ApplyFilterCoroutineKt.applyFilter(it, filterBottomSheet, continuation));
                return;

            case 1:
                BaseUserListFragment baseUserListFragment = (BaseUserListFragment) target;
                ActiveSubscriptionModel it2 = (ActiveSubscriptionModel) obj;
                PeopleAdapter adapter = (PeopleAdapter) baseUserListFragment.getAdapter();
                // The restriction comes from the subscription model, and the whole list is redrawn
                // so every row reflects it.
                UserRestriction userRestriction = UserRestrictionKt.getUserRestriction(it2);
                adapter.setUserRestriction(userRestriction);
                adapter.notifyDataSetChanged();
                return;

            case 2:
                MatchFragment matchFragment = (MatchFragment) target;
                PagedList it3 = (PagedList) obj;
                // The card stack adapter receives the new paged list as-is.
                matchFragment.cardStackAdapter.submitList(it3);
                return;

            default:
                PhotoFragment photoFragment = (PhotoFragment) target;
                boolean it4 = ((Boolean) obj).booleanValue();
                List<BusinessModel> businesses = photoFragment.getViewModel().getBusinessesLiveData().getValue();
                // The menu item is only ever made visible here, and only when the businesses list
                // is non-empty; it is not hidden again.
                if (!(businesses == null || businesses.isEmpty())) {
                    MenuItem menuItem2 = photoFragment.getMenuItem();
                    if (menuItem2 != null) {
                        menuItem2.setVisible(true);
                    }
                }
                MenuItem menuItem3 = photoFragment.getMenuItem();
                if (menuItem3 != null) {
                    Context context = photoFragment.requireContext();
                    // A drawable is loaded on each update; true tints it light blue and false
                    // tints it white, and it is set even if it is null.
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_venues);
                    if (it4) {
                        if (drawable != null) {
                            drawable.setTint(photoFragment.requireContext().getColor(R.color.vip_primaryBlueLight));
                        }
                    } else if (drawable != null) {
                        drawable.setTint(photoFragment.requireContext().getColor(R.color.white));
                    }
                    menuItem3.setIcon(drawable);
                }
                return;
        }
    }
}
