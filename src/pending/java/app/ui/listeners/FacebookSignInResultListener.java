package app.ui.listeners;

import android.content.Intent;

import com.firebase.ui.auth.IdpResponse;

import jn.Unit;
import sk.bradedor.btrfly.domain.models.AccountType;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import wn.Intrinsics;

/**
 * Handles the result of the Facebook sign-in activity started from AuthFragment.
 */
public final class FacebookSignInResultListener implements androidx.activity.result.b_2 {

    public final AuthFragment fragment;

    public FacebookSignInResultListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = AuthFragment.INITIAL_STATE;
        AuthFragment authFragment = this.fragment;
        Intrinsics.f(authFragment, "this$0");
        // Any result code other than RESULT_OK (-1) counts as not signed in.
        if (result.a != -1) {
            Intent intent = result.b;
            Object response;
            try {
                // If reading the response throws, the error dialog shows, and the non-null
                // fallback makes it show a second time below.
                response = IdpResponse.fromResultIntent(intent);
            } catch (Exception e) {
                authFragment.showGenericErrorDialog();
                response = Unit.INSTANCE;
            }
            // A null response here ends the handler silently with no dialog.
            if (response != null) {
                authFragment.showGenericErrorDialog();
                return;
            }
            return;
        }
        // On RESULT_OK the view model completes sign-in as a Facebook account.
        authFragment.getViewModel().signInWith(AccountType.FACEBOOK);
    }
}
