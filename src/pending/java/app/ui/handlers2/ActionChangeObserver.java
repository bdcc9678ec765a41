/*
 * Observes LiveData for two screens, and action decides what the value means. With action 0 the
 * boost activity gets a count that sets its circular progress and its plural free-boost message.
 * Any other action treats the activity as the subscriptions screen and the value as billing
 * product details. These are built into purchase flow parameters with a single product entry and
 * then launched. For subscriptions with a current active plan, the launch goes through a coroutine
 * in the activity's lifecycle scope that also receives that plan; otherwise the billing controller
 * launches the flow directly.
 */
package app.ui.handlers2;

import app.core.LifecycleScopes;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import app.billing.BillingController;
import app.observers.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.SubscriptionModel;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

import subscriptions.billing.LaunchBillingFlowCoroutine;

public final class ActionChangeObserver implements Observer<Object>
{
    public final int action;
    public final BaseActivity target;

    public ActionChangeObserver(final BaseActivity target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        final int action = this.action;
        final BaseActivity target = this.target;
        switch (action) {
            default: {
                final SubscriptionsActivity activity = (SubscriptionsActivity)target;
                final com.android.billingclient.api.d_2 productDetails = (com.android.billingclient.api.d_2)o;
                final com.android.billingclient.api.b_2.b_3.a_2 paramsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
                // Field a holds the product details and b the offer token, as the messages of the
                // null checks below show.
                paramsBuilder.a = productDetails;
                if (productDetails.a() != null) {
                    // A default token comes from productDetails.a() when that is present, and a
                    // subscription offer found below replaces it.
                    paramsBuilder.b = productDetails.a().d;
                }
                final String productType = productDetails.d;
                String offerToken = null;
                // subscriptions use the offer token of their first offer
                findOfferToken: {
                    // The hash test is only a quick precheck; equals decides whether the product
                    // type is subs.
                    if (productType.hashCode() == 3541555 && productType.equals("subs")) {
                        final List offers = productDetails.h;
                        com.android.billingclient.api.d_2.d_3 offerDetails;
                        if (offers != null) {
                            // Only a null offer list is guarded here, so an empty list throws on
                            // get(0).
                            offerDetails = (com.android.billingclient.api.d_2.d_3)offers.get(0);
                        }
                        else {
                            offerDetails = null;
                        }
                        if (offerDetails != null) {
                            offerToken = offerDetails.a;
                            break findOfferToken;
                        }
                    }
                    // Non-subscription products, and subscriptions without a first offer, leave
                    // offerToken null, which keeps the default token.
                    offerToken = null;
                }
                if (offerToken != null) {
                    paramsBuilder.b = offerToken;
                }
                // Both fields must be set before the params object is built, or a
                // NullPointerException names the missing one.
                if (paramsBuilder.a == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (paramsBuilder.b == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }
                // The flow carries exactly one product entry, copied into a mutable list on the
                // flow builder.
                final com.google.common.collect.r3_2 immutableList = new com.google.common.collect.r3_2<>(new com.android.billingclient.api.b_2.b_3(paramsBuilder));
                final com.android.billingclient.api.b_2.a_2 flowParamsBuilder = new com.android.billingclient.api.b_2.a_2();
                flowParamsBuilder.a = new ArrayList<>(immutableList);
                // The active plan is handed on only for subs products that have one; every other
                // path calls launchBillingFlow directly.
                if (productType.equals("subs")) {
                    final ActiveSubscriptionModel model = (ActiveSubscriptionModel)activity.getViewModel().activeSubscription.d();
                    if (model != null) {
                        final SubscriptionModel active = model.getActive();
                        if (active != null) {
                            androidx.databinding.a_2.h(LifecycleScopes.scopeOf(activity), null, new LaunchBillingFlowCoroutine(activity, flowParamsBuilder, active, null), 3);
                            return;
                        }
                    }
                    ((BillingController)activity.billingManager.getValue()).launchBillingFlow(activity, flowParamsBuilder.a());
                }
                else {
                    ((BillingController)activity.billingManager.getValue()).launchBillingFlow(activity, flowParamsBuilder.a());
                }
                return;
            }
            case 0: {
                final BoostActivity activity = (BoostActivity) target;
                // Progress fills as n falls: with a maximum of 100 and n = 5 it is 100 * 15 / 20 =
                // 75, n = 20 gives 0 and n = 0 gives the maximum, and integer division truncates;
                // n also picks the plural form.
                final int n = (int)o;
                ((CircularProgressBar)activity.findCachedView(R.ViewIds.progress_bar)).setProgress(((CircularProgressBar)activity.findCachedView(R.ViewIds.progress_bar)).getMaximum() * (20 - n) / 20);
                ((TextView)activity.findCachedView(R.ViewIds.freeBoostMessage)).setText(activity.getResources().getQuantityString(R.plurals.free_boost_info, n, new Object[] { n }));
                return;
            }
        }
    }
}
