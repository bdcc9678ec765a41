/*
 * Routes three LiveData updates through one observer type. Kind 0 updates the main activity's seen
 * badge; kind 1 shows the settings screen's boost count, button, progress views and indicator from
 * the boost state; any other kind marks which product button is selected on a billing screen.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import com.owl93.dpb.CircularProgressView;

import java.util.List;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.PriceItemBinding;
import app.camera.ScaleEndAction;

import sk.bradedor.btrfly.domain.models.BoostResponseModel;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;
import subscription.BillingFragmentBase;

public final class SeenCountObserver implements Observer<Object> {
    // Single observer for 3 callbacks; kind selects which one is handled.
    public final int kind;
    /**
     * The activity or fragment for kind; each case casts it, so a mismatched pair fails on the
     * first update.
     */
    public final Object target;

    public SeenCountObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                long l = ((Long) obj).longValue();

                // Zero or less hides the badge; a positive count shows it
                // with a brief scale pulse.
                if (l > 0) {
                    ((TextView) mainActivity.findViewById(R.id.seenNumber)).setVisibility(View.VISIBLE);
                    ((TextView) mainActivity.findViewById(R.id.seenNumber)).setText(MainActivity.formatBadgeCount(l));
                    ((TextView) mainActivity.findViewById(R.id.seenNumber)).animate().scaleXBy(0.2f).scaleYBy(0.2f).setDuration(300).withEndAction(new ScaleEndAction(mainActivity, 2));
                    // Counts above 99 get the smaller size: 120 gives 6, 99 gives 8. The pulse
                    // ends in ScaleEndAction kind 2.
                    if (l > 99) {
                        ((TextView) mainActivity.findViewById(R.id.seenNumber)).setTextSize(6.0f);
                    } else {
                        ((TextView) mainActivity.findViewById(R.id.seenNumber)).setTextSize(8.0f);
                    }
                } else {
                    ((TextView) mainActivity.findViewById(R.id.seenNumber)).setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                BoostResponseModel boost = (BoostResponseModel) obj;
                // Whether a boost is active; a null model counts as inactive.
                boolean z = false;
                if (boost != null) {
                    z = boost.isBoostActive();
                }
                Integer count;
                int boostCount;
                // A missing model or count shows as 0, e.g. a model whose count is null shows 0
                // boosts.
                if (boost != null && (count = boost.getCount()) != null) {
                    boostCount = count;
                } else {
                    boostCount = 0;
                }
                ((TextView) settingsFragment.findCachedViewById(R.id.boostCount)).setText(settingsFragment.getString(R.string.boost_count, new Object[]{Integer.valueOf(boostCount)}));
                // Active boost: the button is hidden and the progress text and bar are shown, with
                // the bar's progress left as it was.
                if (z) {
                    ((AppCompatButton) settingsFragment.findCachedViewById(R.id.activeBoost)).setVisibility(View.GONE);
                    // INVISIBLE, so the divider keeps its space in the layout.
                    settingsFragment.findCachedViewById(R.id.boostDiver).setVisibility(View.INVISIBLE);
                    ((TextView) settingsFragment.findCachedViewById(R.id.progress)).setVisibility(View.VISIBLE);
                    ((CircularProgressView) settingsFragment.findCachedViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                } else {
                    // Inactive with boosts left: the button and divider are shown, the progress
                    // text is hidden and the bar is shown full.
                    if (boostCount > 0) {
                        ((AppCompatButton) settingsFragment.findCachedViewById(R.id.activeBoost)).setVisibility(View.VISIBLE);
                        settingsFragment.findCachedViewById(R.id.boostDiver).setVisibility(View.VISIBLE);
                        ((TextView) settingsFragment.findCachedViewById(R.id.progress)).setVisibility(View.GONE);
                        ((CircularProgressView) settingsFragment.findCachedViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                        ((CircularProgressView) settingsFragment.findCachedViewById(R.id.progressBar)).setProgress(100.0f);
                    } else {
                        ((AppCompatButton) settingsFragment.findCachedViewById(R.id.activeBoost)).setVisibility(View.GONE);
                        // No boosts left: the button is hidden, the divider keeps its space and
                        // the bar is shown full.
                        settingsFragment.findCachedViewById(R.id.boostDiver).setVisibility(View.INVISIBLE);
                        ((TextView) settingsFragment.findCachedViewById(R.id.progress)).setVisibility(View.GONE);
                        ((CircularProgressView) settingsFragment.findCachedViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                        ((CircularProgressView) settingsFragment.findCachedViewById(R.id.progressBar)).setProgress(100.0f);
                    }
                }
                ImageView boostIndicator = (ImageView) settingsFragment.findCachedViewById(R.id.boostIndicator);
                Drawable drawable;
                if (z) {
                    Context context = settingsFragment.requireContext();
                    // Resolved from the current theme; index 0 reads the only attribute in the
                    // requested array.
                    drawable = context.obtainStyledAttributes(new int[]{R.attr.boost_padding}).getDrawable(0);
                } else {
                    Context context = settingsFragment.requireContext();
                    // The inactive state resolves its drawable from a different theme attribute.
                    drawable = context.obtainStyledAttributes(new int[]{R.attr.no_boost_padding}).getDrawable(0);
                }
                boostIndicator.setImageDrawable(drawable);
                return;
            default:
                BillingFragmentBase billingFragmentBase = (BillingFragmentBase) target;
                ProductDetails it = (ProductDetails) obj;
                // With no product list loaded, nothing changes.
                List items = billingFragmentBase.getSkus();
                if (items != null) {
                    // Selection is matched on the product id, so exactly the items sharing the
                    // chosen detail's id are marked selected.
                    for (ProductDetails skuDetail : (List<ProductDetails>) items) {
                        // The product ids are compared with a null-safe equality check.
                        boolean isSelected = Intrinsics.areEqual(skuDetail.getProductId(), it.getProductId());
                        PriceItemBinding itemBinding = billingFragmentBase.getProductButton(skuDetail);
                        View itemView = null;
                        if (itemBinding != null) {
                            itemView = itemBinding.rootView;
                        }
                        // Items with no binding or no root view are skipped.
                        if (itemView != null) {
                            itemView.setSelected(isSelected);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
