/*
 * One LiveData observer class serving three screens, chosen by kind. Kind 0 pushes a
 * subscription-derived restriction into the favourites adapter. Kind 1 feeds paged match cards
 * into the card stack and asks for more when the stack runs out. Any other value handles the
 * result of a story deletion. The target is cast to the fragment its kind expects, so kind and
 * target must be paired correctly at construction, and the observed value must have the matching
 * type.
 */
package app.ui.match;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

import app.base.LiveDataUtils;
import app.match.cards.MatchAdapter;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import app.ui.clicks.GenericDialog;

import java.util.ArrayList;
import java.util.Objects;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.DataOrAd;
import sk.bradedor.btrfly.domain.models.DataOrAdKt;
import sk.bradedor.btrfly.domain.models.Story;
import sk.bradedor.btrfly.domain.models.StoryModel;
import sk.bradedor.btrfly.domain.models.UserRestriction;
import sk.bradedor.btrfly.domain.models.UserRestrictionKt;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;

import app.story.StoriesFragment;

import app.viewmodel.MatchResultLambda;
import app.viewmodel.StoriesViewModel;

public final class MatchDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final Fragment target;

    public MatchDataObserver(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        StoryModel model = null;
        switch (this.kind) {
            // Kind 0 re-applies the subscription restriction to the favourites list; a full rebind
            // is needed because every row may change.
            case 0: {
                FavoritesFragment fragment = (FavoritesFragment) this.target;
                ActiveSubscriptionModel subscription = (ActiveSubscriptionModel) o;
                UserRestriction userRestriction = UserRestrictionKt.getUserRestriction(subscription);
                FavoritesAdapter adapter = fragment.getUserAdapter();
                adapter.setUserRestriction(userRestriction);
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                MatchFragment fragment = (MatchFragment) this.target;
                PagedList cards = (PagedList) o;
                if (!cards.isEmpty()) {
                    MatchAdapter adapter = fragment.cardStackAdapter;
                    if (adapter != null) {
                        // submitList gets updateFavorite as its commit callback, and
                        // updateFavorite is also called straight away without waiting for that
                        // callback.
                        adapter.submitList(cards, fragment::updateFavorite);
                    }
                    fragment.updateFavorite();
                } else {
                    ((CardStackView) fragment.findCachedView(R.id.cardStackView)).setVisibility(View.VISIBLE);
                    if (fragment.loadMore) {
                        fragment.loadMore = false;
                        StoriesViewModel viewModel = fragment.getViewModel();
                        viewModel.getFilterUseCase.execute(new LiveDataUtils.GetUserRequest(), new MatchResultLambda(viewModel));
                    }
                }
                CardStackLayoutManager manager = fragment.layoutManager;
                // The top position comes from the view model's page number. Example: 10 items with
                // top 10 means all were swiped and falls through to the load check; 10 items with
                // top 4 returns here.
                manager.setTopPosition(fragment.getViewModel().getPageNumber());
                // more cards are only requested once the stack has been swiped through
                if (manager.getItemCount() != 0 && manager.getTopPosition() != manager.getItemCount()) {
                    return;
                }
                // loadMore is cleared before the request, so later emissions reaching this point
                // start no second load until the flag is set again.
                if (fragment.loadMore) {
                    fragment.loadMore = false;
                    StoriesViewModel viewModel = fragment.getViewModel();
                    viewModel.getFilterUseCase.execute(new LiveDataUtils.GetUserRequest(), new MatchResultLambda(viewModel));
                }
                return;
            }
            // Default kind: the id of a deleted story, or null, which shows the error dialog
            // instead.
            default: {
                StoriesFragment fragment = (StoriesFragment) this.target;
                String deletedId = (String) o;
                // The loading dialog is hidden for both outcomes, before the id is checked.
                Dialog progressDialog = fragment.loadingDialog;
                if (progressDialog != null) {
                    progressDialog.hide();
                }
                if (deletedId != null) {
                    ArrayList<Story> arrayListStory = fragment.arrayListStory;
                    DataOrAd found = null;
                    // Only the files of the first story in the list are searched; an entry whose
                    // data is null gets a null id, which never equals the non-null deletedId.
                    for (Object file : (Iterable) arrayListStory.get(0).getFiles()) {
                        StoryModel story = (StoryModel) DataOrAdKt.data((DataOrAd) file);
                        if (Objects.equals(story != null ? story.getId() : null, deletedId)) {
                            found = (DataOrAd) file;
                            break;
                        }
                    }
                    if (found != null) {
                        model = (StoryModel) DataOrAdKt.data(found);
                    }
                    if (model != null) {
                        // The story is flagged rather than removed, and the list is refreshed even
                        // when no match was found.
                        model.setDeleted(true);
                    }
                    fragment.refreshStories();
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    String title = fragment.getString(R.string.story_delete_title);
                    String text = fragment.getString(R.string.story_deleted_error);
                    // The dialog is shown only while the fragment has an activity; the tag "c"
                    // names it in the fragment manager.
                    new GenericDialog(R.drawable.ic_alert, title, text, null, null, true, null, null, null, null)
                            .show(activity.getSupportFragmentManager(), "c");
                }
                return;
            }
        }
    }
}
