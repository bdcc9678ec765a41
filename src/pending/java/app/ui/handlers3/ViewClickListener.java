/*
 * Dispatches clicks for eight screens by the type code fixed at construction, casting the shared
 * target to the class that code expects. Type 0 resends a phone verification code and restarts a
 * sixty-second countdown. Type 1 vibrates, validates email and password, and starts email sign-in.
 * Type 2 calls p on a nav controller, types 3 and 6 finish the hosting activity (type 6 with a
 * result code), type 4 forwards a row's text to its listener, type 5 refreshes version info, and
 * any other code opens the user editor for the bio.
 */
package app.ui.handlers3;

import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import navigation.FragmentNavigationKt;

import app.viewmodel.AppVersionViewModel;

import app.chat.MessageEntryAdapter;

import app.dashboard.VersioningDialogFragment;

import app.auth.LoginViewModel;

import app.domain.auth.EmailAuthUseCase;

import app.auth.RegistrationStatusHandler;

import dialog.EditBioFragment;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.data.repository.auth.EmailErrors;
import sk.bradedor.btrfly.data.repository.auth.PasswordErrors;
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithEmailFragment;
import sk.bradedor.btrfly.ui.auth.fragments.signup.NameFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorResultFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountResultFragment;
import sk.bradedor.btrfly.ui.userdetail.EditUserActivity;
import sk.simpleoffice.btrfly.app.R;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Arguments come in the order target, then type code, which is the reverse of the field order.
     */
    public ViewClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i;
        boolean z = false;
        switch (this.type) {
            case 0:
                VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this.target;
                // Asks verificationHandler to verify the same stored number again from the hosting
                // activity, passing true.
                verificationCodeFragment.verificationHandler.verifyPhoneNumber(verificationCodeFragment.requireActivity(), verificationCodeFragment.phoneNumber, true);
                // Swaps the resend view for the countdown: GONE (8) removes the resend view from
                // layout and VISIBLE (0) shows the countdown text.
                verificationCodeFragment.resendCodeView.setVisibility(8);
                verificationCodeFragment.countdownText.setVisibility(0);
                // The 60 seconds shown here must stay in step with countdownMillis of 60000; the
                // countdown runnable is first posted after 500 ms.
                verificationCodeFragment.countdownText.setText(String.format(verificationCodeFragment.getString(R.string.fui_resend_code_in), new Object[]{Long.valueOf(60)}));
                verificationCodeFragment.countdownMillis = 60000;
                verificationCodeFragment.handler.postDelayed(verificationCodeFragment.countdownRunnable, 500);
                return;
            case 1:
                LoginWithEmailFragment loginWithEmailFragment = (LoginWithEmailFragment) this.target;
                int i2 = LoginWithEmailFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(loginWithEmailFragment, "loginWithEmailFragment");
                Vibrator vibrator = (Vibrator) loginWithEmailFragment.vibrator.getValue();
                Intrinsics.checkNotNullExpressionValue(vibrator, "vibrator");
                // API 29 and above use predefined vibration effect 0; older versions vibrate for
                // 60 ms.
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                LoginViewModel viewModel = loginWithEmailFragment.getViewModel();
                // A null result from d() becomes an empty string, which then fails the email
                // pattern check.
                String email = viewModel.email.d();
                if (email == null) {
                    email = "";
                }
                String password = viewModel.password.d();
                if (password == null) {
                    password = "";
                }
                // Both checks always run, so one click can post both an email error and a password
                // error.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    viewModel.emailErrors.l(EmailErrors.BadEmailFormatError.INSTANCE);
                    i = 0;
                } else {
                    i = 1;
                }
                // z ends true only when the email matches and the password has at least six
                // characters; e.g. a valid email with "12345" posts FewCharactersPasswordError,
                // leaves z false and sends no request.
                if (password.length() < 6) {
                    viewModel.passwordErrors.l(PasswordErrors.FewCharactersPasswordError.INSTANCE);
                } else {
                    z = i != 0;
                }
                // loading is set true before the request starts, and RegistrationStatusHandler,
                // built on the same view model, receives the outcome.
                if (z) {
                    viewModel.loading.l(Boolean.TRUE);
                    EmailAuthUseCase.Params params = new EmailAuthUseCase.Params(email, password);
                    RegistrationStatusHandler registrationStatusHandler = new RegistrationStatusHandler(viewModel);
                    viewModel.emailRequestDisposable.execute(params, registrationStatusHandler);
                    return;
                }
                return;
            case 2:
                NameFragment nameFragment = (NameFragment) this.target;
                int i3 = NameFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(nameFragment, "nameFragment");
                FragmentNavigationKt.findNavController(nameFragment).p();
                return;
            case 3:
                BioGeneratorResultFragment bioGeneratorResultFragment = (BioGeneratorResultFragment) this.target;
                int i4 = BioGeneratorResultFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(bioGeneratorResultFragment, "bioGeneratorResultFragment");
                // Finishes the hosting activity without setting a result.
                bioGeneratorResultFragment.requireActivity().finish();
                return;
            case 4:
                MessageEntryAdapter.EntryViewHolder entryViewHolder = (MessageEntryAdapter.EntryViewHolder) this.target;
                int i5 = MessageEntryAdapter.EntryViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(entryViewHolder, "entryViewHolder");
                // The listener receives the row's drinkText contents as displayed at click time.
                String obj = ((TextView) entryViewHolder.itemView.findViewById(R.id.drinkText)).getText().toString();
                entryViewHolder.listener.onItemClick(obj);
                return;
            case 5:
                VersioningDialogFragment versioningDialogFragment = (VersioningDialogFragment) this.target;
                int i8 = VersioningDialogFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(versioningDialogFragment, "versioningDialogFragment");
                ((AppVersionViewModel) versioningDialogFragment.viewModel.getValue()).isLoading.l(Boolean.TRUE);
                versioningDialogFragment.refresh();
                return;
            case 6:
                DeleteAccountResultFragment deleteAccountResultFragment = (DeleteAccountResultFragment) this.target;
                int i6 = DeleteAccountResultFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(deleteAccountResultFragment, "deleteAccountResultFragment");
                // The result code must be set before finish, because an activity returns the
                // result it holds at the moment it finishes.
                deleteAccountResultFragment.requireActivity().setResult(1223);
                deleteAccountResultFragment.requireActivity().finish();
                return;
            // Any other type code lands here: the intent opens EditUserActivity with edit_bio set
            // to true and is launched through editUserLauncher.
            default:
                EditBioFragment editBioFragment = (EditBioFragment) this.target;
                int i7 = EditBioFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editBioFragment, "editBioFragment");
                Intent intent = new Intent(editBioFragment.requireActivity(), EditUserActivity.class);
                intent.putExtra("edit_bio", true);
                editBioFragment.editUserLauncher.a(intent);
                return;
        }
    }
}
