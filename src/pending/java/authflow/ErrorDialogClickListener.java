/*
 * Positive-button listener for the email-link error dialog: on click it calls the activity's P
 * with no Intent and the error code captured when the dialog was built.
 */
package authflow;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final EmailLinkCatcherActivity activity;
    public final int errorCode;

    public ErrorDialogClickListener(EmailLinkCatcherActivity emailLinkCatcherActivity, int i) {
        this.activity = emailLinkCatcherActivity;
        this.errorCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = EmailLinkCatcherActivity.x;
        this.activity.P(null, this.errorCode);
    }
}
