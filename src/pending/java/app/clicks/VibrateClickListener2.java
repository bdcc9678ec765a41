/*
 * Handles three click actions on fragments held as BaseFragment. Code 0 finishes the location
 * sign-up step: it vibrates, completes LOCATION, starts AGREEMENTS and navigates to the GDPR
 * screen. Code 1 saves the profile bio text, and any other code only vibrates on the
 * delete-account info screen. Vibration uses a predefined effect on API 29 and later and a 60 ms
 * pulse before that.
 */
package app.clicks;

import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import app.observers.BaseFragment;
import app.ui.biogen.BioViewModel;

import navigation.FragmentNavigationKt;

import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.EnterLocationFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountInfoFragment;
import sk.simpleoffice.btrfly.app.R;

public final class VibrateClickListener2 implements View.OnClickListener {
    public final int action;
    public final BaseFragment vm1;

    /**
     * The action code decides which fragment type vm1 is cast to; a mismatch throws
     * ClassCastException on click.
     */
    public VibrateClickListener2(BaseFragment vm, int it) {
        this.action = it;
        this.vm1 = vm;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseFragment vm1 = this.vm1;
        if (action == 0) {
            EnterLocationFragment enterLocationFragment = (EnterLocationFragment) vm1;
            Vibrator vibrator = (Vibrator) enterLocationFragment.vibratorDelegate.getValue();
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(0));
            } else {
                vibrator.vibrate(60);
            }
            enterLocationFragment.getSignUpViewModel().completeStep(SignUpSteps.LOCATION);
            enterLocationFragment.getSignUpViewModel().startStep(SignUpSteps.AGREEMENTS);

            // The bundle always sends brokeAvatarRules as false to the GDPR destination.
            Bundle bundle = new Bundle();
            bundle.putBoolean("brokeAvatarRules", false);
            FragmentNavigationKt.findNavController(enterLocationFragment).navigate(R.id.action_enterLocationFragment_to_acceptGdprFragment, bundle);

            return;
        } else if (action != 1) {
            DeleteAccountInfoFragment deleteAccountInfoFragment = (DeleteAccountInfoFragment) vm1;
            Vibrator vibrator2 = (Vibrator) deleteAccountInfoFragment.vibratorDelegate.getValue();
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator2.vibrate(VibrationEffect.createPredefined(0));
            } else {
                vibrator2.vibrate(60);
            }
            return;
        } else {
            MyProfileFragment myProfileFragment = (MyProfileFragment) vm1;
            BioViewModel aboutMeViewModel = (BioViewModel) myProfileFragment.bioViewModelDelegate.getValue();
            // The bio is saved only once the profile user is loaded; while the user is null, the
            // typed text is dropped without any feedback.
            UserModel userModel = myProfileFragment.getProfileViewModel().user.getValue();
            if (userModel != null) {
                aboutMeViewModel.saveBio(((EditText) myProfileFragment.findCachedView(R.id.bio)).getText().toString(), userModel);
            }
            return;
        }
    }
}
