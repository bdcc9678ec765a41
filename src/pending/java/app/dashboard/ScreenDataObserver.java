package app.dashboard;

import app.core.LifecycleScopeHelper;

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

import cards.CardStackFragment;
import ui.people.base.BaseUserListFragment;
import ui.people.base.PeopleAdapter;

/**
 * Dispatches LiveData updates for one of several screens; kind fixes at construction which target
 * type and payload type onChanged expects.
 */
public final class ScreenDataObserver implements Observer<Object> {
    // Single observer for 4 fragments; kind selects which one is handled.
    public final int kind;
    public final Fragment target;

    public ScreenDataObserver(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // The casts assume the caller paired kind with a matching target and value type; a
        // mismatch fails with ClassCastException on the first update.
        switch(kind) {
            case 0:
                FilterBottomSheet this$0 = (FilterBottomSheet) target;
                FilterModel it = (FilterModel) obj;
                Lifecycle lifecycle = this$0.getLifecycle();
                // The filter is applied in a coroutine tied to the sheet's lifecycle scope, so it
                // stops if the sheet is destroyed first.
                androidx.databinding.a_2.h(LifecycleScopeHelper.getLifecycleScope(lifecycle), null, new ApplyFilterCoroutine(it, this$0, null), 3);
                return;

            case 1:
                BaseUserListFragment this$02 = (BaseUserListFragment) target;
                ActiveSubscriptionModel it2 = (ActiveSubscriptionModel) obj;
                PeopleAdapter adapter = (PeopleAdapter) this$02.getAdapter();
                UserRestriction userRestriction = UserRestrictionKt.getUserRestriction(it2);
                // The restriction is set before the full refresh so every rebound row sees the new
                // value.
                adapter.userRestriction = userRestriction;
                adapter.notifyDataSetChanged();
                return;

            case 2:
                CardStackFragment this$03 = (CardStackFragment) target;
                c3.j0_2 it3 = (c3.j0_2) obj;
                this$03.cardAdapter.addCard(it3);
                return;

            default:
                PhotoFragment this$04 = (PhotoFragment) target;
                boolean it4 = ((Boolean) obj).booleanValue();
                List<BusinessModel> businesses = this$04.getViewModel().businesses.getValue();
                // The menu item is only made visible when businesses are loaded; it is never
                // hidden here, so an empty list leaves its earlier visibility as it was.
                if (!(businesses == null || businesses.isEmpty())) {
                    MenuItem menuItem2 = this$04.menuItem;
                    if (menuItem2 != null) {
                        menuItem2.setVisible(true);
                    }
                }
                MenuItem menuItem3 = this$04.menuItem;
                if (menuItem3 != null) {
                    Context context = this$04.requireContext();
                    Drawable drawable = q1.a_2.c_2.b(context, R.drawable.ic_venues);
                    // True tints the icon light blue; false or any other value tints it white.
                    if (wn.k_2.a(Boolean.valueOf(it4), Boolean.TRUE)) {
                        if (drawable != null) {
                            drawable.setTint(this$04.requireContext().getColor(R.color.vip_primaryBlueLight));
                        }
                    } else if (drawable != null) {
                        drawable.setTint(this$04.requireContext().getColor(R.color.white));
                    }
                    menuItem3.setIcon(drawable);
                }
                return;
        }
    }
}
