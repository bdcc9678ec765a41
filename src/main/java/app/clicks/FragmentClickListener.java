/*
 * Handles fragment clicks, picking the action from kind and casting the stored fragment to the
 * type that kind expects. Kinds 0 and 1 give haptic feedback, and kind 1 then opens the photo
 * picker dialog. Kind 2 flips the favorite state of the card on top of the match stack, sending
 * the new state through the view model's repository and mirroring it in the favorite button's tag
 * and icon. Any other kind forwards the selected billing product to the premium screen's view
 * model.
 */
package app.clicks;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.photopick.PickPhotoDialogFragment;
import app.usecase.SetFavoriteUseCase;
import app.viewmodel.FavoriteResultHandler;
import app.viewmodel.StoriesViewModel;

import app.match.cards.MatchAdapter;
import androidx.paging.PagedList;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import kotlin.collections.CollectionsKt;

import sk.bradedor.btrfly.domain.models.DataOrAd;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import com.android.billingclient.api.ProductDetails;

import sk.simpleoffice.btrfly.app.R;

import subscription.BillingFragmentBase;
import subscription.PremiumFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AcceptGdprFragment acceptGdprFragment = (AcceptGdprFragment) fragment;
                Vibrator vibrator = (Vibrator) acceptGdprFragment.vibrator.getValue();
                // Kind 0 only vibrates: the predefined click effect on API 29 and later, a 60 ms
                // pulse before that.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                return;

            case 1:
                SetProfilePhotoFragment setProfilePhotoFragment = (SetProfilePhotoFragment) fragment;
                Vibrator vibrator1 = (Vibrator) setProfilePhotoFragment.vibrator.getValue();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator1.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator1.vibrate(60L);
                }
                PickPhotoDialogFragment pickPhotoDialogFragment = new PickPhotoDialogFragment();
                // The picker dialog is shown in the activity's fragment manager under a fixed tag.
                pickPhotoDialogFragment.show(setProfilePhotoFragment.requireActivity().getSupportFragmentManager(),
                        "PickPhotoDialogFragmentTAG");

                return;

            case 2:

                final MatchFragment matchFragment = (MatchFragment) fragment;
                // Stays false unless the adapter exists and the stack's top position equals its
                // item count, meaning every card has been swiped away.
                boolean atEnd = false;
                // The button's tag holds the current favorite state; a missing or non-Boolean tag
                // counts as false, so the first click marks the card as favorite.
                Object b2 = ((ImageButton) matchFragment.findCachedView(R.id.favorite)).getTag();
                Boolean bool = null;
                if (b2 instanceof Boolean) bool = (Boolean) b2;
                Boolean favorite = Boolean.valueOf(bool != null ? bool : false);
                StoriesViewModel viewModel = matchFragment.getViewModel();
                CardStackLayoutManager cardStackLayoutManager = matchFragment.layoutManager;
                int position = cardStackLayoutManager.getTopPosition();
                // The new state is the opposite of the stored one: tag true sends false and later
                // shows the not-favorite icon, while tag false sends true and shows the favorite
                // icon.
                boolean isFavorite = !favorite;
                PagedList pageList = (PagedList) viewModel.getPagedListLiveData().getValue();
                if (pageList != null) {
                    // getOrNull yields null for a position outside the list; together with the
                    // checks below, no request is sent for a missing page, a missing item, an ad
                    // entry or empty data.
                    DataOrAd dataOrAd = (DataOrAd) CollectionsKt.getOrNull(pageList, position);
                    if (dataOrAd != null) {
                        DataOrAd.Data data = dataOrAd instanceof DataOrAd.Data ? (DataOrAd.Data) dataOrAd : null;
                        if (data != null) {
                            StoryUserModel storyUserModel1 = (StoryUserModel) data.getData();
                            if (storyUserModel1 != null) {
                                SetFavoriteUseCase.Params setFavoriteParams = new SetFavoriteUseCase.Params(storyUserModel1.getId(), isFavorite);
                                FavoriteResultHandler favoriteResultHandler = new FavoriteResultHandler(viewModel);
                                viewModel.visitRepository.execute(setFavoriteParams, favoriteResultHandler);
                            }
                        }
                    }
                }

                ((ImageButton) matchFragment.findCachedView(R.id.favorite)).setTag(isFavorite);
                // The tag was already flipped just above, even when no request went out, so the
                // next click toggles back from the new value.
                MatchAdapter cardAdapter = matchFragment.cardStackAdapter;
                if (cardAdapter != null) {
                    CardStackLayoutManager cardStackLayoutManager1 = matchFragment.layoutManager;
                    atEnd = cardStackLayoutManager1.getTopPosition() == cardAdapter.getItemCount();
                }
                // When the stack is exhausted the icon is left unchanged, although the tag has
                // still been flipped.
                if (!atEnd) {
                    if (!favorite) {
                        ((ImageButton) matchFragment.findCachedView(R.id.favorite)).setImageResource(R.drawable.ic_match_favorite_true);
                    } else
                        ((ImageButton) matchFragment.findCachedView(R.id.favorite)).setImageResource(R.drawable.ic_match_favorite_false);
                }
                return;
            default:
                BillingFragmentBase premiumFragment = (PremiumFragment) fragment;
                // With no product selected the click does nothing; otherwise setValue publishes it
                // to the product-details LiveData, which requires the main thread, where click
                // callbacks run.
                final ProductDetails product = premiumFragment.getSelectedProductDetails();
                if (product != null) {
                    premiumFragment.getViewModel().getProductDetailsEvents().setValue(product);
                }
                return;

        }
    }
}
