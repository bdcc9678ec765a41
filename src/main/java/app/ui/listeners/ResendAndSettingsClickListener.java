/*
 * Handles three clicks selected by kind. 0 asks for confirmation before resending the phone
 * verification code. 1 saves the language-level sign-up step, gives haptic feedback and moves to
 * the profile photo screen. Any other value opens DeleteAccountActivity from settings for a
 * result. The target is cast per kind, so kind must match the fragment type passed in.
 */
package app.ui.listeners;

import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.observers.BaseFragment;
import app.util.AppUtils;
import app.ui.clicks.ConfirmDialog;
import app.viewmodel.SignUpViewModel;
import kotlin.Pair;
import androidx.navigation.NavController;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetLanguageLevelFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class ResendAndSettingsClickListener implements View.OnClickListener {
    public final BaseFragment target;
    /**
     * 0 and 1 pick the phone and language branches; every other value takes the settings branch.
     */
    public final int kind;

    public ResendAndSettingsClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PhoneNumberVerificationFragment fragment = (PhoneNumberVerificationFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The dialog text is the resend subtitle formatted with the view model's full
                // phone number.
                String phoneNumber = fragment.getString(R.string.auth_phone_resend_code_subtitle, fragment.getViewModel().getFullPhoneNumber());
                Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(\n             …umber()\n                )");
                String string = fragment.getString(R.string.send);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.send)");
                // Nothing is resent in this click itself; the dialog gets a ResendConfirmListener
                // bound to the fragment.
                ConfirmDialog confirmResendPhoneDialog = new ConfirmDialog(phoneNumber, string, fragment.getString(R.string.cancle), new PhoneNumberVerificationFragment.ResendConfirmListener(fragment), true);
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment, and the tag identifies it within that manager.
                confirmResendPhoneDialog.show(fragment.getChildFragmentManager(), "PhoneNumberVerificationTAG");

                break;

            }


            case 1: {
                SetLanguageLevelFragment languagesFragment = (SetLanguageLevelFragment) target;

                Intrinsics.checkNotNullParameter(languagesFragment, "languagesFragment");
                ((SignUpViewModel) languagesFragment.signUpViewModel.getValue()).saveSignUpStep(SignUpSteps.LANGUAGES_LEVEL);


                Vibrator vibrator = (Vibrator) languagesFragment.vibrator.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // API 29 and later play the predefined click effect; older releases vibrate for 60
                // ms.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }

                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(languagesFragment);
                Bundle bundle = new Bundle();
                // The profile photo screen receives brokeAvatarRules as false on this path.
                bundle.putBoolean("brokeAvatarRules", false);
                navController.navigate(R.id.action_setLanguageLevelFragment_to_setProfilePhotoFragment, bundle);


                break;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Pair[] pairArr = new Pair[0];
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Results return to this fragment under request code 1255, distinct from the 1244
                // used for SuspendQuestionActivity.
                fragment.startActivityForResult(AppUtils.createIntentWithExtras(requireActivity, DeleteAccountActivity.class, pairArr), 1255);

            }

        }

    }
}
