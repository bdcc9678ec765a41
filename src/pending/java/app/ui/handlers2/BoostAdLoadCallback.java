package app.ui.handlers2;

import app.ads.listener.RewardListener;
import app.ads.model.Reward;
import app.base.LiveDataUtils;
import app.viewmodel.BillingViewModel;
import app.viewmodel.BootAdsResultHandler;

import sk.bradedor.btrfly.ui.boost.BoostActivity;

/**
 * Reward listener for a boost ad shown from BoostActivity.
 */
public final class BoostAdLoadCallback implements RewardListener
{
    public final BoostActivity activity;

    public BoostAdLoadCallback(final BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReward(final Reward reward) {
        // Once the ad's reward is granted, the view model's ad use case runs and its result goes
        // to the view model.
        final BoostActivity boostActivity = this.activity;
        final BillingViewModel viewModel = boostActivity.getViewModel();
        viewModel.adUseCase.execute(new LiveDataUtils.GetUserRequest(), new BootAdsResultHandler(viewModel));
    }
}
