/*
 * Handles clicks from several screens with one listener type. The constructor stores a target and
 * an integer kind, and onClick switches on kind, casts target to the screen type that kind
 * expects, and runs that screen's action. Kind 0 opens the consent page from the GDPR fragment,
 * kind 1 gives haptic feedback and opens or closes the chat's extra buttons panel, kind 2 starts
 * the subscriptions screen, and any other value finishes the activity that hosts a VIP fragment.
 */
package app.clicks;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;

import android.view.animation.AnimationUtils;
import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Pair;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import sk.bradedor.btrfly.ui.auth.fragments.signup.AcceptGdprFragment;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.chat.ChatActivity.AttachLayoutListenerCoroutine;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;
import sk.simpleoffice.btrfly.app.R;

import subscription.BillingFragmentBase;
import subscription.VipFragment;

public final class ChatClickListener implements View.OnClickListener {

    /**
     * Screen object the action runs on; its runtime type must match kind, because each branch
     * casts it unchecked and a mismatch throws ClassCastException on the first click.
     */
    public final Object target;
    public final int kind;

    public ChatClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final AcceptGdprFragment acceptGdprFragment = (AcceptGdprFragment) target;
                // The page is opened by the fragment's own openUrl; this branch only supplies the
                // fixed address.
                acceptGdprFragment.openUrl("https://docs.example/consent_marketing_cookies.html");
                return;
            case 1:
                final ChatActivity chatActivity = (ChatActivity) target;
                Vibrator vibrator = (Vibrator) chatActivity.vibrator.getValue();
                // VibrationEffect.createPredefined exists only from API 29, so older devices get a
                // fixed 60 ms pulse instead of predefined effect 0, the click effect.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                ConstraintLayout constraintLayout1 = (ConstraintLayout) chatActivity.findCachedView(R.id.additionalButtonsLayout);
                // A visible panel means it is already open, so this click closes it; otherwise the
                // rest of this branch opens it.
                if (constraintLayout1.getVisibility() == View.VISIBLE) {
                    chatActivity.toggleAdditionalButtons();
                } else {
                    Lifecycle lifecycle = chatActivity.getLifecycle();
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed; it is launched before the panel is shown.
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttachLayoutListenerCoroutine(chatActivity, null));
                    ((FloatingActionButton) chatActivity.findCachedView(R.id.showMoreButtons)).animate().rotation(-45.0f).setDuration(250L).start();
                    // After the more-buttons icon starts rotating to -45 degrees over 250 ms, the
                    // panel is made VISIBLE first so that the slide-in animation started next is
                    // actually drawn.
                    ConstraintLayout constraintLayout = (ConstraintLayout) chatActivity.findCachedView(R.id.additionalButtonsLayout);
                    constraintLayout.setVisibility(View.VISIBLE);
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) chatActivity.findCachedView(R.id.additionalButtonsLayout);
                    constraintLayout2.startAnimation(AnimationUtils.loadAnimation(chatActivity, R.anim.slide_in_from_right_with_alpha));
                    ((FloatingActionButton) chatActivity.findCachedView(R.id.showMoreButtons)).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(chatActivity, R.color.primaryOrange)));
                    ((FloatingActionButton) chatActivity.findCachedView(R.id.showMoreButtons)).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(chatActivity, R.color.white)));
                    // After the button is tinted orange with a white icon, the input is limited to
                    // one line and the cursor is placed after the last character, so typing
                    // continues at the end of the existing text.
                    EditText editText = (EditText) chatActivity.findCachedView(R.id.inputText);
                    editText.setSingleLine(true);
                    ((EditText) chatActivity.findCachedView(R.id.inputText)).setMaxLines(1);
                    ((EditText) chatActivity.findCachedView(R.id.inputText)).setSelection(((EditText) chatActivity.findCachedView(R.id.inputText)).length());
                }
                return;
            case 2:
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                // An empty Pair array starts the subscriptions screen with no extras.
                Pair[] pairArr = {};
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the click arrives.
                FragmentActivity requireActivity = settingsFragment.requireActivity();
                AppUtils.startActivityWithExtras(requireActivity, SubscriptionsActivity.class, pairArr);
                return;
            default:
                // Closes the screen that hosts the fragment.
                BillingFragmentBase vipFragment = (VipFragment) target;
                vipFragment.requireActivity().finish();

        }
    }
}
