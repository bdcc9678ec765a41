/*
 * FirebaseUiException with code 4 and a fixed verification message that also keeps the phone
 * number to verify.
 */
package app.result;

import com.firebase.ui.auth.FirebaseUiException;

public final class PhoneVerificationRequired extends FirebaseUiException {
    public final String phoneNumber;
    public PhoneVerificationRequired(String phoneNumber) {
        super(4, "Phone number requires verification.");
        this.phoneNumber = phoneNumber;
    }
}
