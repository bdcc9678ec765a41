/*
 * Failure callback: when rw.a_2.g() is above zero, it passes a "Not started listening for sms"
 * message with the exception's localized text to rw.a_2.a, and otherwise it does nothing.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import sk.bradedor.btrfly.ui.auth.fragments.PhoneNumberVerificationFragment;
import wn.Intrinsics;

public final class SmsFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception exc) {
        int i = PhoneNumberVerificationFragment.INITIAL_STATE;
        Intrinsics.f(exc, "it");
        if (rw.a_2.g() > 0) {
            rw.a_2.a("Not started listening for sms: " + exc.getLocalizedMessage() + "}", null);
        }
    }

}
