/*
 * Routes the outcome of an email-link sign-in back to EmailLinkCatcherActivity. onSuccess turns
 * the IdpResponse into an Intent and hands it to the activity's P method with -1. onError sorts
 * the exception by type: it either calls P with code 0, calls the static T with a fixed number, or
 * shows a dialog for three error codes. That dialog's button later calls P with the same code.
 */
package authflow;

import android.app.AlertDialog;
import android.content.Intent;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

import app.result.PendingResult;
import auth.flow.NetworkAuthException;
import authbase.BaseResultHandler;
import baseui.FlowActivity;
import idp.ErrorCodeException;
import idp.IdpException;
import idp.IdpResponse;
import sk.simpleoffice.btrfly.app.R;

public final class EmailLinkResultHandler extends BaseResultHandler {
    public final EmailLinkCatcherActivity activity;

    public EmailLinkResultHandler(EmailLinkCatcherActivity emailLinkCatcherActivity, FlowActivity flowActivity) {
        super(flowActivity);
        this.activity = emailLinkCatcherActivity;
    }

    @Override
    public void onError(Exception exc) {
        // A PendingResult passes no Intent to P.
        if (exc instanceof PendingResult) {
            this.activity.P(null, 0);
        } else if (exc instanceof IdpException) {
            IdpException idpError = (IdpException) exc;
            IdpResponse idpResponse = idpError.idpResponse;
            // The IdpResponse carried by the exception travels under the extra key
            // extra_idp_response.
            this.activity.P(new Intent().putExtra("extra_idp_response", idpResponse), 0);
        } else if (exc instanceof ErrorCodeException) {
            ErrorCodeException genericIdpError = (ErrorCodeException) exc;
            int errorCode = genericIdpError.errorCode;
            // Codes 7, 8 and 11 go to the dialog below. Codes 6 and 9 call T with 115, and 10
            // calls T with 116. Any other code returns with no action.
            if (errorCode != 8 && errorCode != 7 && errorCode != 11) {
                if (errorCode != 9 && errorCode != 6) {
                    if (errorCode == 10) {
                        EmailLinkCatcherActivity.T(this.activity, 116);
                        return;
                    }
                    return;
                }
                EmailLinkCatcherActivity.T(this.activity, 115);
                return;
            }
            int i = EmailLinkCatcherActivity.x;
            this.activity.getClass();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            String string = "";
            String string2 = "";
            // Code 11 picks the anonymous-user texts, 7 the invalid-link texts, and the remaining
            // code 8 the wrong-device texts.
            if (errorCode == 11) {
                string = this.activity.getString(R.string.fui_email_link_different_anonymous_user_header);
                string2 = this.activity.getString(R.string.fui_email_link_different_anonymous_user_message);
            } else if (errorCode == 7) {
                string = this.activity.getString(R.string.fui_email_link_invalid_link_header);
                string2 = this.activity.getString(R.string.fui_email_link_invalid_link_message);
            } else {
                string = this.activity.getString(R.string.fui_email_link_wrong_device_header);
                string2 = this.activity.getString(R.string.fui_email_link_wrong_device_message);
            }
            // The button listener keeps errorCode, so P later receives 7, 8 or 11 as its second
            // argument.
            AlertDialog build = builder.setTitle(string).setMessage(string2).setPositiveButton(R.string.fui_email_link_dismiss_button, new ErrorDialogClickListener(this.activity, errorCode)).create();
            build.show();
        } else if (exc instanceof NetworkAuthException) {
            // Treated the same as error codes 6 and 9.
            EmailLinkCatcherActivity.T(this.activity, 115);
        } else {
            // Any other exception goes through IdpResponse.fromException and is passed to P with
            // 0.
            this.activity.P(IdpResponse.fromException(exc), 0);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Intent intent = ((IdpResponse) result).toIntent();
        this.activity.P(intent, -1);
    }
}
