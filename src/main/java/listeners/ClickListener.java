/*
 * One listener class serves two unrelated buttons: an int code fixed at construction decides how
 * the untyped target is cast and which flow runs when the view is clicked. The target and code
 * must be paired correctly, since onClick casts target without checking and a mismatch throws
 * ClassCastException.
 */
package listeners;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import kotlin.Pair;

import app.util.AppUtils;

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.ChangePasswordActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.signup.principles.PrinciplesActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 opens the password change screen from the settings fragment; any other type
 * finishes the principles activity and opens the main activity.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Branch selector read only in onClick; 0 requires target to be a SettingsFragment, every
     * other value a PrinciplesActivity.
     */
    public final int type;
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment fragment = (SettingsFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The empty Pair array starts ChangePasswordActivity with no extras, using the
                // fragment's host activity as the context.
                AppUtils.startActivityWithExtras(fragment.requireActivity(), ChangePasswordActivity.class, (Pair[])new Pair[0]);
                break;
            default:
                PrinciplesActivity activity = (PrinciplesActivity)this.target;
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Twelve show-case keys are handed to the helper one after another in this fixed
                // order before the screen closes.
                BubbleShowCase.Helper.show(activity, "show_case_main_1");
                BubbleShowCase.Helper.show(activity, "show_case_main_2");
                BubbleShowCase.Helper.show(activity, "show_case_main_3");
                BubbleShowCase.Helper.show(activity, "show_case_main_4");
                BubbleShowCase.Helper.show(activity, "show_case_main_5");
                BubbleShowCase.Helper.show(activity, "show_case_messages_1");
                BubbleShowCase.Helper.show(activity, "show_case_messages_2");
                BubbleShowCase.Helper.show(activity, "show_case_profile_1");
                BubbleShowCase.Helper.show(activity, "show_case_profile_2");
                BubbleShowCase.Helper.show(activity, "show_case_profile_3");
                BubbleShowCase.Helper.show(activity, "tags_tooltip");
                BubbleShowCase.Helper.show(activity, "interest_tooltip");
                Vibrator vibrator = (Vibrator)activity.vibrator.getValue();
                Intrinsics.checkNotNullParameter((Object)vibrator, "vibrator");
                // API 29 and later get the predefined effect with id 0; older versions fall back
                // to a plain 60 ms one-shot vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate((long)60);
                }
                // finish() only schedules the activity to close, so it is still usable as the
                // context that starts MainActivity with from_sign_up set to true.
                activity.finish();
                Pair[] extras = new Pair[]{new Pair<>("from_sign_up", Boolean.TRUE)};
                AppUtils.startActivityWithExtras(activity, MainActivity.class, (Pair[])extras);
        }
    }
}
