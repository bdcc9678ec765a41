/*
 * Handles two clicks selected by kind. 0 gives haptic feedback and submits the verification code
 * on the phone verification screen. Any other value opens SuspendQuestionActivity from settings
 * for a result. For the code, the view model's verification id and code form a Firebase phone
 * credential. The view model's login use case runs that credential, and PhoneLoginResultHandler
 * receives the outcome.
 */
package app.ui.listeners;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.PhoneLoginResultHandler;
import app.auth.PhoneVerificationViewModel;
import app.domain.auth.PhoneCredentialLoginUseCase;
import app.observers.BaseFragment;
import app.util.AppUtils;
import com.google.firebase.auth.PhoneAuthProvider;
import kotlin.Pair;
import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SuspendQuestionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneVerifyClickListener implements View.OnClickListener {

    public final BaseFragment target;
    public final int kind;

    public PhoneVerifyClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PhoneNumberVerificationFragment fragment = (PhoneNumberVerificationFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Vibrator vibrator = (Vibrator) fragment.vibrator.getValue();
                Intrinsics.checkNotNullParameter(vibrator, "vibrator");
                // Predefined effects exist from API 29, where 0 is VibrationEffect.EFFECT_CLICK;
                // older releases get a plain 60 ms pulse.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                PhoneVerificationViewModel phoneVerificationViewModel = fragment.getViewModel();

                phoneVerificationViewModel.getReadyState().setValue(true);

                String code;
                // A null code becomes the empty string, so getCredential always receives a
                // non-null code.
                PhoneCredentialLoginUseCase.Params params = new PhoneCredentialLoginUseCase.Params(
                        PhoneAuthProvider.getCredential(phoneVerificationViewModel.getVerificationId(),
                                (code = phoneVerificationViewModel.getVerificationCode().getValue()) == null ? "" : code)
                );
                PhoneLoginResultHandler phoneLoginResultHandler = new PhoneLoginResultHandler(phoneVerificationViewModel);
                // The handler holds the same view model and receives the login outcome.
                phoneVerificationViewModel.getPhoneCredentialLogin().execute(params, phoneLoginResultHandler);

                break;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Pair[] pairArr = new Pair[0];
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // No extras are passed. The result returns to this fragment under request code
                // 1244, which its result handling must match.
                fragment.startActivityForResult(AppUtils.createIntentWithExtras(requireActivity, SuspendQuestionActivity.class, pairArr), 1244);

                break;

            }

        }

    }
}
