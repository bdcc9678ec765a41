/*
 * Routes five unrelated LiveData updates through one observer type. Kind 0 updates the main
 * activity's likes badge, kind 1 feeds the likes list its paged data and restriction, kind 2
 * toggles the match screen's no-more-users label, kind 3 opens a chat from the stories screen, and
 * any other kind refreshes subscription buttons.
 */
package app.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import app.util.AppUtils;

import animation.BadgeEndAction;
import app.story.StoriesFragment;
import app.ui.match.FavoritesAdapter;
import app.ui.match.LikesFragment;
import app.observers.BaseChatViewModel;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.domain.models.SubscriptionModel;
import sk.bradedor.btrfly.domain.models.UserRestriction;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;
import subscription.BillingFragmentBase;

public final class LikesCountObserver implements Observer<Object> {
    // Single observer for 5 callbacks; kind selects which one is handled.
    public final int kind;
    /**
     * The activity or fragment for kind; each case casts it, so a mismatched pair fails on the
     * first update.
     */
    public final Object target;

    public LikesCountObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                long count = ((Long) obj).longValue();
                // Zero or below hides the badge; a positive count shows the formatted value with a
                // short scale pulse that ends in BadgeEndAction kind 2.
                if (count > 0) {
                    ((TextView) mainActivity._$_findCachedViewById(R.id.likesNumber)).setVisibility(View.VISIBLE);
                    ((TextView) mainActivity._$_findCachedViewById(R.id.likesNumber)).setText(MainActivity.formatBadgeCount(count));
                    ((TextView) mainActivity._$_findCachedViewById(R.id.likesNumber)).animate().scaleXBy(0.2f).scaleYBy(0.2f).setDuration(300).withEndAction(new BadgeEndAction(mainActivity, 2));
                    // Counts above 99 get the smaller size: 150 gives 6, 42 gives 8.
                    if (count > 99) {
                        ((TextView) mainActivity._$_findCachedViewById(R.id.likesNumber)).setTextSize(6.0f);
                    } else {
                        ((TextView) mainActivity._$_findCachedViewById(R.id.likesNumber)).setTextSize(8.0f);
                    }
                } else {
                    ((TextView) mainActivity._$_findCachedViewById(R.id.likesNumber)).setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                LikesFragment likesFragment = (LikesFragment) target;
                kotlin.Pair it = (kotlin.Pair) obj;
                // The pair holds the paged list first and the restriction second; the restriction
                // is applied before the list is submitted.
                UserRestriction second = (UserRestriction) it.getSecond();
                FavoritesAdapter favoritesAdapter = likesFragment.getUserAdapter();
                favoritesAdapter.setUserRestriction(second);
                // Rows already on screen are rebound with the new restriction before the new list
                // is handed to the adapter.
                favoritesAdapter.notifyDataSetChanged();
                favoritesAdapter.submitList((PagedList<StoryUserModel>) it.getFirst());
                return;
            case 2:
                MatchFragment matchFragment = (MatchFragment) target;
                // True shows the no-more-users label and false hides it.
                if (((Boolean) obj).booleanValue()) {
                    ((TextView) matchFragment._$_findCachedViewById(R.id.noMoreUser)).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((TextView) matchFragment._$_findCachedViewById(R.id.noMoreUser)).setVisibility(View.GONE);
                    return;
                }
            case 3:
                Fragment storiesFragment = (StoriesFragment) target;
                BaseChatViewModel.UsersMatchedEvent it2 = (BaseChatViewModel.UsersMatchedEvent) obj;
                // Only OpenChatEvent acts; any other event is ignored.
                if ((it2 instanceof BaseChatViewModel.UsersMatchedEvent.OpenChatEvent)) {
                    kotlin.Pair<String, Object>[] naviParams = ChatActivity.ChatIntentArgs.INSTANCE.toExtras((BaseChatViewModel.UsersMatchedEvent.OpenChatEvent) it2);
                    FragmentActivity requireActivity = storiesFragment.requireActivity();
                    // Starts ChatActivity with extras built from the event, then sends a back
                    // press to the host activity.
                    AppUtils.startActivityWithExtras(requireActivity, ChatActivity.class, naviParams);
                    storiesFragment.requireActivity().onBackPressed();
                    return;
                }
                return;
            default:
                BillingFragmentBase billingFragmentBase = (BillingFragmentBase) target;
                ActiveSubscriptionModel active = (ActiveSubscriptionModel) obj;
                SubscriptionModel activeSubscription;
                SubscriptionModel.Product product;
                String sku;
                // The sku is null when there is no model, no active subscription or no product;
                // updateButtons receives that null.
                if (active != null && (activeSubscription = active.getActive()) != null && (product = activeSubscription.getProduct()) != null) {
                    sku = product.getSku();
                } else {
                    sku = null;
                }
                billingFragmentBase.updateButtons(sku);
                // The selected product details are cleared after every subscription update.
                billingFragmentBase.setSelectedProductDetails(null);
                return;
        }
    }
}
