/*
 * Handles clicks for seven kinds of target, choosing the action by the integer kind passed with
 * the target at construction; the kind numbers are this class's own and differ from the other
 * listeners in the package. Kind 0 dismisses a bubble unless dismissal is disabled, 1 continues
 * the looking-for screen, 2 saves the chosen questions, starts bio generation and moves to the
 * result screen, 3 only vibrates, 4 calls G on the add photo dialog, 5 dismisses an action bottom
 * sheet, and any other value forwards to the user detail view model.
 */
package listeners2;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.dialog.AddPhotoBottomSheetDialog;
import app.ui.biogen.BioGeneratorViewModel2;

import navigation.FragmentNavigationKt;
import navigation.NavigationHelper;

import actionsheet.ActionBottomSheet;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase;
import sk.bradedor.btrfly.domain.models.bio_generator.Question;
import sk.bradedor.btrfly.ui.auth.fragments.signup.LookingForFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorMandatoryFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountReasonFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

import runtime.Intrinsics;

public final class StepClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; a target of the wrong type for its kind makes the cast throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public StepClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BubbleShowCase bubbleShowCase = (BubbleShowCase) this.target;
                Intrinsics.checkNotNullParameter(bubbleShowCase, "bubbleShowCase");
                // While dismissDisabled is set, clicks on the bubble do nothing.
                if (!bubbleShowCase.dismissDisabled) {
                    bubbleShowCase.dismiss();
                    return;
                }
                return;
            case 1:
                LookingForFragment lookingForFragment = (LookingForFragment) this.target;
                int i2 = LookingForFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(lookingForFragment, "lookingForFragment");
                lookingForFragment.onContinueClicked();
                return;
            case 2:
                BioGeneratorMandatoryFragment bioGeneratorMandatoryFragment = (BioGeneratorMandatoryFragment) this.target;
                int i3 = BioGeneratorMandatoryFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(bioGeneratorMandatoryFragment, "bioGeneratorMandatoryFragment");
                Vibrator vibrator = (Vibrator) bioGeneratorMandatoryFragment.vibratorDelegate.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // Haptic feedback comes first; predefined effects need API 29, older devices get a
                // 60 ms vibration.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                List<Question> list = bioGeneratorMandatoryFragment.getMandatoryAdapter().getItems();
                // The selected adapter's items go first and the mandatory list second into
                // CollectionUtils.plus, whose ArrayList result is what gets saved.
                ArrayList plus = CollectionUtils.plus((Iterable) bioGeneratorMandatoryFragment.getSelectedAdapter().getItems(), list);
                BioGeneratorViewModel2 bioGeneratorViewModel2 = (BioGeneratorViewModel2) bioGeneratorMandatoryFragment.viewModelDelegate.getValue();
                // Questions are saved under questionsKey before generateBio runs, and navigation
                // to the result screen happens only after generateBio has been called.
                bioGeneratorViewModel2.savedState.save(plus, bioGeneratorViewModel2.questionsKey);
                bioGeneratorViewModel2.generateBio();
                NavigationHelper.navigate(FragmentNavigationKt.findNavController(bioGeneratorMandatoryFragment), R.id.action_bioGeneratorMandatoryFragment_to_bioGeneratorResultFragment);
                return;
            case 3:
                DeleteAccountReasonFragment deleteAccountReasonFragment = (DeleteAccountReasonFragment) this.target;
                int i4 = DeleteAccountReasonFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountReasonFragment, "deleteAccountReasonFragment");
                Vibrator feedbackVibrator = deleteAccountReasonFragment.getVibrator();
                Intrinsics.checkNotNullParameter(feedbackVibrator, "vibrator");
                // This branch gives haptic feedback only; both paths return, so control never
                // falls into case 4.
                if (Build.VERSION.SDK_INT >= 29) {
                    feedbackVibrator.vibrate(VibrationEffect.createPredefined(0));
                    return;
                } else {
                    feedbackVibrator.vibrate(60L);
                    return;
                }
            case 4:
                AddPhotoBottomSheetDialog addPhotoBottomSheetDialog = (AddPhotoBottomSheetDialog) this.target;
                int i5 = AddPhotoBottomSheetDialog.NO_VALUE;
                Intrinsics.checkNotNullParameter(addPhotoBottomSheetDialog, "addPhotoBottomSheetDialog");
                addPhotoBottomSheetDialog.G();
                return;
            case 5:
                ActionBottomSheet actionBottomSheet = (ActionBottomSheet) this.target;
                int i6 = ActionBottomSheet.NO_VALUE;
                Intrinsics.checkNotNullParameter(actionBottomSheet, "actionBottomSheet");
                // dismissAllowingStateLoss lets the sheet close even after its host has saved
                // instance state.
                actionBottomSheet.dismissAllowingStateLoss();
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) this.target;
                int i7 = UserDetailFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                // Passes no argument; the view model's onActionClicked handles the rest.
                userDetailFragment.getViewModel().onActionClicked();
                return;
        }
    }
}
