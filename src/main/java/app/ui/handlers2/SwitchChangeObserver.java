/*
 * Serves as one LiveData observer for three screens, and action decides how target and the emitted
 * value are cast. With action 0 the target is the boost activity and the value a rewarded ad,
 * which is shown with its callbacks or, when null, replaced by a snackbar. With action 1 the
 * target is the messages fragment and the value a count that drives the favorites tab badge. Any
 * other action treats the target as the match fragment and the value as a matched story user, and
 * opens the matched-users screen.
 */
package app.ui.handlers2;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;


import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.boost.AdCallback;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity;
import sk.simpleoffice.btrfly.app.R;

import app.util.AppUtils;

public final class SwitchChangeObserver implements Observer<Object>
{
    public final int action;
    public final Object target;

    public SwitchChangeObserver(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        final boolean emptyVisible = false;
        switch (this.action) {
            default: {
                final Fragment fragment = (MatchFragment) this.target;
                final StoryUserModel storyUserModel = (StoryUserModel)o;
                final FragmentActivity activity = fragment.getActivity();
                // getActivity returns null when the fragment is detached, and then the match is
                // dropped.
                if (activity != null) {
                    // Arrays.copyOf with length 1 keeps only the first built argument, or pads
                    // with null if none was built.
                    AppUtils.startActivityWithExtras(activity, UsersMatchedActivity.class, Arrays.copyOf(UsersMatchedActivity.IntentArgs.buildArgs(storyUserModel), 1));
                }
                return;
            }
            case 1: {
                final MessagesFragment fragment = (MessagesFragment) this.target;
                // A null count throws when it is unboxed in the n > 0 test.
                final Integer n = (Integer)o;
                final TabLayout.Tab tabById = fragment.findTabById(MessagesFragment.MessagesTabs.FAVORITES.getId());
                if (tabById != null) {
                    final BadgeDrawable badge = tabById.getBadge();
                    if (badge != null) {
                        if (n > 0) {
                            badge.setVisible(true);
                        }
                        else {
                            // A count of zero or less hides the badge, but its colors and number
                            // are still set below.
                            badge.setVisible(emptyVisible);
                        }
                        final Context requireContext = fragment.requireContext();
                        badge.setBackgroundColor(MaterialColors.getColor(requireContext, R.attr.primaryOrange, "primaryOrange"));
                        badge.setBadgeTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.white));
                        badge.setNumber(n);
                    }
                }
                return;
            }
            case 0: {
                final BoostActivity activity = (BoostActivity) this.target;
                final RewardedAd ad = (RewardedAd)o;
                if (ad != null) {
                    // The full-screen callback is attached before show, so it is in place for the
                    // ad's display events.
                    ad.setFullScreenContentCallback(new AdCallback(activity));
                    ad.show(activity, new BoostAdLoadCallback(activity));
                }
                else {
                    activity.showSnackbar("Ads not loaded!");
                }
                return;
            }
        }
    }
}
