/*
 * Handles the secondary buttons of several screens: the action index picks a branch, and the owner
 * is cast to that screen's type. The branches select the female gender in sign-up, pass on a like
 * notification and forward the profile's secondary button. Others give haptic feedback on the
 * delete-reason screen and close the actions sheet.
 */
package app.clicks;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.chat.LikeNotificationAdapter;
import actionsheet.ActionBottomSheet;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.auth.fragments.signup.LookingForFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountReasonFragment;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must match the type the chosen branch casts to, or the tap throws ClassCastException.
     */
    public final Object owner;

    public SecondaryActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object owner = this.owner;
        switch (action) {
            case 0:
                {
                    LookingForFragment fragment = (LookingForFragment) owner;
                    int initMarker = LookingForFragment.INIT_MARKER;
                    Vibrator value = (Vibrator) fragment.vibratorDelegate.getValue();
                    // createPredefined needs API 29, so older devices get a plain 60 ms vibration
                    // instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        value.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        value.vibrate(60L);
                    }
                    SignUpViewModel viewModel = fragment.getViewModel();
                    UserModel.Gender gender = UserModel.Gender.FEMALE;
                    // setValue on the main thread notifies active observers of genderData
                    // synchronously with the female choice.
                    viewModel.genderData.setValue(gender);
                    return;
                }
            case 1:
                {
                    LikeNotificationAdapter.LikeOptionsViewHolder holder = (LikeNotificationAdapter.LikeOptionsViewHolder) owner;
                    // Delegates to the holder's listener. The primary button calls onLike instead.
                    holder.getListener().onPass();
                    return;
                }
            case 2:
                {
                    MyProfileFragment fragment = (MyProfileFragment) owner;
                    int initMarker = MyProfileFragment.INIT_MARKER;
                    // The profile's logic for this button lives in the fragment's method; this
                    // listener only forwards the tap.
                    fragment.onSecondaryButtonClick();
                    return;
                }
            case 3:
                {
                    DeleteAccountReasonFragment fragment = (DeleteAccountReasonFragment) owner;
                    int initMarker = DeleteAccountReasonFragment.INIT_MARKER;
                    // This branch does nothing beyond the vibration.
                    Vibrator vibrator = fragment.getVibrator();
                    if (Build.VERSION.SDK_INT >= 29) {
                        vibrator.vibrate(VibrationEffect.createPredefined(0));
                    } else {
                        vibrator.vibrate(60L);
                    }
                    return;
                }
            // Every index above 3 is treated as the actions sheet, so the owner must be an
            // ActionBottomSheet.
            default:
                {
                    BottomSheetDialogFragment sheet = (ActionBottomSheet) owner;
                    int initMarker = ActionBottomSheet.NO_VALUE;
                    sheet.dismiss();
                    return;
                }
        }
    }
}
