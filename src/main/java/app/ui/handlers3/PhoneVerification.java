/*
 * Immutable value holding a phone number, its Firebase PhoneAuthCredential and a flag for
 * automatic verification, compared by all three fields.
 */
package app.ui.handlers3;

import com.google.firebase.auth.PhoneAuthCredential;


public final class PhoneVerification {
    public final String phoneNumber;
    public final PhoneAuthCredential credential;
    public final boolean autoVerified;

    public PhoneVerification(String phoneNumber, PhoneAuthCredential credential, boolean autoVerified) {
        this.phoneNumber = phoneNumber;
        this.credential = credential;
        this.autoVerified = autoVerified;
    }

    /**
     * Equal only when the classes match exactly and all three fields match; phoneNumber and
     * credential are dereferenced, so both must be non-null.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || PhoneVerification.class != obj.getClass()) {
            return false;
        }
        PhoneVerification phoneVerification = (PhoneVerification) obj;
        if (this.autoVerified != phoneVerification.autoVerified || !this.phoneNumber.equals(phoneVerification.phoneNumber) || !this.credential.equals(phoneVerification.credential)) {
            z = false;
        }
        return z;
    }

    /**
     * Uses a 31-multiplier combination; e.g. number hash 5, credential hash 7 and autoVerified
     * true give (5*31+7)*31+1 = 5023.
     */
    @Override
    public final int hashCode() {
        return (((this.phoneNumber.hashCode() * 31) + this.credential.hashCode()) * 31) + (this.autoVerified ? 1 : 0);
    }

    /**
     * Labels the fields with m-prefixed names instead of their field names.
     */
    @Override
    public final String toString() {
        return new StringBuilder("PhoneVerification{mNumber='").append(this.phoneNumber).append("', mCredential=").append(this.credential)
                .append(", mIsAutoVerified=").append(this.autoVerified).append('}').toString();
    }
}
