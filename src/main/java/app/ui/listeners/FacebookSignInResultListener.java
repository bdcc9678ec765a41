/*
 * Branches on the result code of the launched sign-in activity. Success is handed to the
 * fragment's view model. Any other result is parsed into an IdpResponse to decide whether to show
 * the fragment's generic error dialog.
 */
package app.ui.listeners;

import android.content.Intent;

import com.firebase.ui.auth.IdpResponse;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;

/**
 * Handles the result of the FirebaseUI sign-in (Google or Facebook) started from AuthFragment.
 */
public final class FacebookSignInResultListener implements ActivityResultCallback<ActivityResult> {

    /**
     * Fixed at construction; the callback uses its view model, its recorded account type and its
     * error dialog.
     */
    public final AuthFragment fragment;

    public FacebookSignInResultListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        AuthFragment authFragment = this.fragment;
        Intrinsics.checkNotNullParameter(authFragment, "authFragment");
        // -1 is Activity.RESULT_OK, so every other code takes this branch, including cancellation.
        if (result.getResultCode() != -1) {
            Intent intent = result.getData();
            Object response;
            try {
                response = IdpResponse.fromResultIntent(intent);
            } catch (Exception e) {
                authFragment.showGenericErrorDialog();
                response = Unit.INSTANCE;
            }
            // FirebaseUI gives a null response when the result carries none, as when the user
            // backs out, and that case ends with no dialog.
            if (response != null) {
                authFragment.showGenericErrorDialog();
                return;
            }
            return;
        }
        // On RESULT_OK the view model completes sign-in with the account type the click recorded.
        authFragment.getViewModel().signIn(authFragment.accountType);
    }
}
