/*
 * Turns a tap into one of several actions, picked by the int kind fixed at construction and
 * carried out on the single Object target, which each branch casts to the type it expects. The two
 * final fields are set once in the constructor and only read in onClick. The rewind branch reads
 * the match fragment's snackbar, its shared subscription data, its card layout manager and its
 * stories view model. Without an active subscription it opens the subscriptions screen. Otherwise
 * it steps the page number back and scrolls the card stack.
 */
package app.chat.actions;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import app.match.cards.ScrollToTopAction;
import app.shared.SharedViewModel;
import app.util.AppUtils;
import app.viewmodel.StoriesViewModel;
import jn.Pair;
import subscription.BillingFragmentBase;
import subscription.OneDayFragment;
import wn.Intrinsics;
import yk.Direction;
import yk.RewindAnimationSetting;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetProfilePhotoFragment;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;

/**
 * Same kind/target scheme as the other listeners. 0 goes to the business visit listener, 1 only
 * vibrates, 2 picks a profile photo, 3 rewinds a match card, and any other value goes to the
 * one-day screen's dismissRequest. target must match the kind's type.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Because kind is final, a given listener instance performs the same branch on every click.
     */
    public final int kind;
    /**
     * No type check happens before the casts in onClick, so a target that does not match its kind
     * throws ClassCastException on the first tap, not at construction.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind, the reverse of the field order.
     */
    public SubscriptionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BusinessVisitSnackbar.BusinessVisitListener listener = (BusinessVisitSnackbar.BusinessVisitListener) target;
                Intrinsics.f(listener, "$listener");
                // Kind 0 hands the whole click to the listener's onDismiss and does nothing else.
                listener.onDismiss();
                return;

            case 1:
                AcceptGdprFragment gdprFragment = (AcceptGdprFragment) target;
                int i = AcceptGdprFragment.CLASS_INIT;
                Intrinsics.f(gdprFragment, "gdprFragment");
                // Kind 1 only gives haptic feedback; no other action follows.
                Vibrator vibrator = (Vibrator) gdprFragment.vibrator.getValue();
                Intrinsics.f(vibrator, "vibrator");
                // VibrationEffect.createPredefined exists only from API 29. Older devices use the
                // deprecated duration form, which vibrates for 60 ms.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                return;

            case 2:
                SetProfilePhotoFragment fragment = (SetProfilePhotoFragment) target;
                int i2 = SetProfilePhotoFragment.CLASS_INIT;
                Intrinsics.f(fragment, "fragment");
                // Kind 2 delegates entirely to pickPhoto; any result handling lives there.
                fragment.pickPhoto();
                return;

            case 3:
                MatchFragment anonymousFragment = (MatchFragment) target;
                int requestCode = MatchFragment.REQUEST_CODE2;
                Intrinsics.f(anonymousFragment, "anonymousFragment");
                BaseTransientBottomBar baseTransientBottomBar = anonymousFragment.snackbar;
                // The snackbar may be null. This step runs before the subscription lookup, so it
                // happens whether or not the rewind goes ahead.
                if (baseTransientBottomBar != null) baseTransientBottomBar.b(3);
                // Either a null model or a model whose getActive() returns null counts as no
                // active subscription below.
                ActiveSubscriptionModel activeSubscriptionModel = (ActiveSubscriptionModel) ((SharedViewModel) anonymousFragment.sharedViewModel.getValue()).repository.getActiveSubscription()
                        .a();

                // Rewinding a card needs an active subscription
                if ((activeSubscriptionModel != null ? activeSubscriptionModel.getActive() : null) == null) {
                    // No extras are passed to the subscriptions screen.
                    Pair[] pairs = new Pair[0];
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the tap arrives.
                    FragmentActivity activity = anonymousFragment.requireActivity();
                    Intrinsics.b(activity, "requireActivity()");
                    // After launching the screen, control falls to the return after the if-else,
                    // so no card is rewound.
                    AppUtils.startActivityWithExtras(activity, SubscriptionsActivity.class, pairs);
                } else {
                    Direction defaultDirection = Direction.Left;
                    new DecelerateInterpolator();
                    // The rewind animates toward the bottom over 200 ms with a decelerating curve.
                    RewindAnimationSetting setting = new RewindAnimationSetting(Direction.Bottom, 200, new DecelerateInterpolator());
                    CardStackLayoutManager cardStackLayoutManager = anonymousFragment.manager;
                    if (cardStackLayoutManager != null) {
                        // This assignment comes before the page check, so it is made even when
                        // pageNumber is already 0 and nothing scrolls.
                        cardStackLayoutManager.r_3.l = setting;
                        StoriesViewModel anonymousViewModel = anonymousFragment.getViewModel();
                        // The action is built on every rewind tap but only invoked when a page was
                        // actually stepped back.
                        ScrollToTopAction action = new ScrollToTopAction(anonymousFragment);
                        anonymousViewModel.getClass();
                        int i6 = anonymousViewModel.pageNumber;
                        // pageNumber never drops below 0. At 0 the tap does nothing; otherwise,
                        // for example, 3 becomes 2 and ScrollToTopAction runs.
                        if (i6 > 0) {
                            anonymousViewModel.pageNumber = i6 - 1;
                            action.invoke();
                            return;
                        }
                        return;
                    }
                    // A null manager ends in a NullPointerException here, as in the like branch.
                    Intrinsics.m("manager");
                    throw null;
                }
                return;

            default:
                // This cast is unguarded: kind 4, -1 or any other value not matched above reaches
                // it, and a target that is not a OneDayFragment throws here.
                BillingFragmentBase anonymousFragmentOneDay = (OneDayFragment) target;
                int i7 = OneDayFragment.initialIndex;
                Intrinsics.f(anonymousFragmentOneDay, "anonymousFragmentOneDay");
                // getViewModel is called through the BillingFragmentBase type, and dismissRequest
                // receives null as the only value passed.
                anonymousFragmentOneDay.getViewModel().dismissRequest.l(null);
        }
    }
}
