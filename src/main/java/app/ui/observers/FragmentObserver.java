/*
 * Reacts to LiveData emissions for one fragment, with kind, fixed at construction, choosing the
 * reaction. Kind 0 takes an Integer count and updates the badge on the messages tab. Kind 1 takes
 * an ActiveSubscriptionModel and switches between the two subscription cards in settings. Any
 * other kind takes a nullable String reporting an unblock-stories result on the user detail
 * screen. The fragment and the emitted value are both cast unchecked, so they must match the kind
 * or a ClassCastException follows, and nothing is kept between calls.
 */
package app.ui.observers;

import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;

import app.observers.ThemeViewModel;
import app.ui.clicks.GenericDialog;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.SubscriptionModel;
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer {
    /**
     * Fixed per instance: 0 and 1 select their own branches, and every other value falls through
     * to the user detail branch.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                BadgeDrawable badge;
                MessagesFragment messagesFragment = (MessagesFragment) fragment;
                // Unboxing fails with an exception if the emitted count is null.
                int i2 = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter(messagesFragment, "messagesFragment");
                TabLayout.Tab findTabById = messagesFragment.findTabById(MessagesFragment.MessagesTabs.MESSAGES.getId());
                // If the tab or its badge is missing, the emission does nothing. Otherwise a count
                // of 3 shows a visible badge reading 3, and 0 hides the badge while still storing
                // 0 as its number.
                if (!(findTabById == null || (badge = findTabById.getBadge()) == null)) {
                    badge.setVisible(i2 > 0);
                    Context requireContext = messagesFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The colour comes from the theme's primaryOrange attribute, falling back to
                    // the opaque orange rgb(255, 152, 0) when the theme does not resolve it.
                    badge.setBackgroundColor(MaterialColors.getColor(requireContext, R.attr.primaryOrange, Color.rgb(255, 152, 0)));
                    Context requireContext2 = messagesFragment.requireContext();
                    badge.setBadgeTextColor(ContextCompat.getColor(requireContext2, android.R.color.white));
                    badge.setNumber(i2);
                    return;
                }
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                ActiveSubscriptionModel activeSubscriptionModel = (ActiveSubscriptionModel) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "settingsFragment");
                Intrinsics.checkNotNullParameter(activeSubscriptionModel, "it");
                ((ThemeViewModel) settingsFragment.themeViewModel.getValue()).getState().setValue(null);
                SubscriptionModel active = activeSubscriptionModel.getActive();
                // Exactly one of the two cards is shown: info when there is an active
                // subscription, the empty card otherwise.
                if (active != null) {
                    ((CardView) settingsFragment.findCachedViewById(R.id.noSubscriptionsCardView)).setVisibility(View.GONE);
                    ((CardView) settingsFragment.findCachedViewById(R.id.subscriptionsInfoCardView)).setVisibility(View.VISIBLE);
                    TextView textView = (TextView) settingsFragment.findCachedViewById(R.id.subscriptionsInfoTitleText);
                    Context requireContext3 = settingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    textView.setText(active.getName(requireContext3));
                    // The expiration is converted to the device's current zone and formatted as an
                    // unpadded day, two-digit month, four-digit year, then 24-hour time; a null
                    // expiration sets the date text to null. The subtitle then reads the refresh
                    // label for auto-renewing subscriptions and the expiration label otherwise.
                    ZonedDateTime expiration = active.getExpiration();
                    ((TextView) settingsFragment.findCachedViewById(R.id.expirationDate)).setText(expiration != null ? DateTimeFormatter.ofPattern("d.MM.yyyy, HH:mm").format(expiration.withZoneSameInstant(ZoneId.systemDefault())) : null);
                    ((TextView) settingsFragment.findCachedViewById(R.id.subscriptionsInfoSubTitleText)).setText(active.getAutoRenewing() ? R.string.refresh : R.string.expiration);
                    return;
                }
                ((CardView) settingsFragment.findCachedViewById(R.id.noSubscriptionsCardView)).setVisibility(View.VISIBLE);
                ((CardView) settingsFragment.findCachedViewById(R.id.subscriptionsInfoCardView)).setVisibility(View.GONE);
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) fragment;
                // A non-null string counts as success and null as failure; only the choice of
                // result message depends on it.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                // The loading dialog is hidden and the user is reloaded with the current id on
                // success and failure alike.
                Dialog dialog = userDetailFragment.getLoadingDialog();
                if (dialog != null) {
                    dialog.hide();
                }
                userDetailFragment.getViewModel().loadUser(userDetailFragment.getViewModel().getUserId(), null);
                FragmentActivity activity = userDetailFragment.getActivity();
                // Without an attached activity there is no fragment manager to host the result
                // dialog, so nothing is shown.
                if (activity != null) {
                    String string = userDetailFragment.getString(R.string.user_menu_item_unblock_stories);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_menu_item_unblock_stories)");
                    String string2 = userDetailFragment.getString(str != null ? R.string.unblock_stories_success : R.string.unblock_stories_error);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             …      }\n                )");
                    // The result dialog is titled with the unblock-stories menu text and shown
                    // under the tag "c".
                    new GenericDialog(R.drawable.ic_unlock, string, string2, null, null, true, null, null, null, null).show(activity.getSupportFragmentManager(), "c");
                    return;
                }
                return;
        }
    }
}
