/*
 * Runs when the user earns a reward from a rewarded ad on the boost screen, and asks the
 * activity's billing view model to run its ad use case with a user request.
 */
package app.ui.handlers2;

import app.base.LiveDataUtils;
import app.viewmodel.BillingViewModel;
import app.viewmodel.BootAdsResultHandler;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import sk.bradedor.btrfly.ui.boost.BoostActivity;

public final class BoostAdLoadCallback implements OnUserEarnedRewardListener
{
    public final BoostActivity activity;

    public BoostAdLoadCallback(final BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(final RewardItem reward) {
        final BoostActivity boostActivity = this.activity;
        final BillingViewModel viewModel = boostActivity.getViewModel();
        // The result handler is given the same view model, so the outcome goes back to the model
        // that started the request.
        viewModel.adUseCase.execute(new LiveDataUtils.GetUserRequest(), new BootAdsResultHandler(viewModel));
    }
}
