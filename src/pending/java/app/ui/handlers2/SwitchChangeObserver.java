package app.ui.handlers2;

import android.content.Context;

import androidx.activity.r_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import app.ads.RewardAd;
import app.badge.Badge;
import app.color.ColorHelper;

import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.boost.BoostActivity;
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity;
import sk.simpleoffice.btrfly.app.R;

import app.util.AppUtils;

/**
 * Observer shared by the match, messages and boost screens; the action code decides which cast of
 * target and value is made.
 */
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
            // Any action other than 0 or 1 opens the matched users screen; nothing happens once
            // the fragment is detached and has no activity.
            default: {
                final Fragment fragment = (MatchFragment) this.target;
                final StoryUserModel storyUserModel = (StoryUserModel)o;
                final FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    AppUtils.startActivityWithExtras(activity, UsersMatchedActivity.class, Arrays.copyOf(UsersMatchedActivity.IntentArgs.buildArgs(storyUserModel), 1));
                }
                return;
            }
            case 1: {
                final MessagesFragment fragment = (MessagesFragment) this.target;
                final Integer n = (Integer)o;
                final TabLayout.g tabById = fragment.findTabById(MessagesFragment.MessagesTabs.FAVORITES.getId());
                if (tabById != null) {
                    final Badge badge = TabLayout.i_2.a(tabById.h);
                    if (badge != null) {
                        // The favourites badge shows only for a positive count; zero or less hides
                        // it, yet colours and number are still set.
                        if (n > 0) {
                            badge.setVisible(true);
                        }
                        else {
                            badge.setVisible(emptyVisible);
                        }
                        final Context requireContext = fragment.requireContext();
                        badge.setBackgroundColor(r_2.f(requireContext, R.attr.primaryOrange));
                        badge.setTextColor(ColorHelper.Colors.load(fragment.requireContext(), android.R.color.white));
                        badge.setNumber((int)n);
                    }
                }
                return;
            }
            case 0: {
                final BoostActivity activity = (BoostActivity) this.target;
                final RewardAd ad = (RewardAd)o;
                // A null ad means none is loaded, so the user gets a message instead of an ad.
                if (ad != null) {
                    ad.setCallback(new BoostActivity.AdCallback(activity));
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
