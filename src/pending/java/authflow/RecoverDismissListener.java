/*
 * Calls RecoverPasswordActivity's P with an empty Intent and -1 whenever the dialog is dismissed,
 * by button, back press or code.
 */
package authflow;

import android.content.DialogInterface;
import android.content.Intent;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

public final class RecoverDismissListener implements DialogInterface.OnDismissListener {
    public final RecoverPasswordActivity activity;

    public RecoverDismissListener(RecoverPasswordActivity recoverPasswordActivity) {
        this.activity = recoverPasswordActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        int i = RecoverPasswordActivity.y;
        this.activity.P(new Intent(), -1);
    }
}
