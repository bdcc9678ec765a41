package app.result;

import r7.d_2;

/**
 * Passes 4 and a fixed message to d_2, unlike the other results here, which pass 0.
 */
public final class PhoneVerificationRequired extends d_2 {
    public final String phoneNumber;
    public PhoneVerificationRequired(String phoneNumber) {
        super(4, "Phone number requires verification.");
        this.phoneNumber = phoneNumber;
    }
}
