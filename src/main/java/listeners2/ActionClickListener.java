/*
 * Routes one click to one of five actions chosen by an integer kind given with a target object at
 * construction. onClick reads kind, casts the target to the type that branch needs and null-checks
 * it, then acts: kind 0 dismisses a bubble show case and tells its listener, 1 vibrates and
 * navigates from the auth screen to phone auth, 2 submits the mandatory bio generator screen, 3
 * dismisses an action bottom sheet, and any other value closes a viewers sheet.
 */
package listeners2;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.story.ViewersBottomSheet;

import androidx.navigation.fragment.FragmentKt;

import actionsheet.ActionBottomSheet;

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment;
import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; the target must be of the type that branch casts to,
     * or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BubbleShowCase bubbleShowCase = (BubbleShowCase) obj;
                Intrinsics.checkNotNullParameter(bubbleShowCase, "bubbleShowCase");
                bubbleShowCase.dismiss();
                BubbleEventListener bubbleEventListener = bubbleShowCase.listener;
                // The bubble is already dismissed at this point, so a missing listener only skips
                // the notification.
                if (bubbleEventListener == null) {
                    return;
                }
                bubbleEventListener.onShowCaseDismissed(bubbleShowCase);
                return;
            case 1:
                AuthFragment authFragment = (AuthFragment) obj;
                Intrinsics.checkNotNullParameter(authFragment, "authFragment");
                Vibrator vibrator = (Vibrator) authFragment.vibratorDelegate.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // VibrationEffect.createPredefined needs API 29; older devices fall back to a
                // fixed 60 ms vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                FragmentKt.findNavController(authFragment).navigate(R.id.action_authFragment_to_phoneAuthNav);
                return;
            case 2:
                BioGeneratorMandatoryFragment bioGeneratorMandatoryFragment = (BioGeneratorMandatoryFragment) obj;
                Intrinsics.checkNotNullParameter(bioGeneratorMandatoryFragment, "bioGeneratorMandatoryFragment");
                bioGeneratorMandatoryFragment.onSubmitClick();
                return;
            case 3:
                ActionBottomSheet actionBottomSheet = (ActionBottomSheet) obj;
                Intrinsics.checkNotNullParameter(actionBottomSheet, "actionBottomSheet");
                actionBottomSheet.dismissAllowingStateLoss();
                return;
            default:
                ViewersBottomSheet viewersBottomSheet = (ViewersBottomSheet) obj;
                Intrinsics.checkNotNullParameter(viewersBottomSheet, "viewersBottomSheet");
                // The close callback hears of the cancellation before the sheet is dismissed.
                viewersBottomSheet.getCloseCallback().onCancelled();
                viewersBottomSheet.dismiss();
                return;
        }
    }
}
