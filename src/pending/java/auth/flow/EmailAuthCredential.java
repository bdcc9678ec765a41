/*
 * Represents an email credential for the password provider, carrying a password, an email sign-in
 * link or both, plus an optional tenant id and a link sign-in flag. isEmailLink parses a link with
 * EmailAddress and checks its operation's code in EmailAddress.operationCodes. The credential
 * parcels its five fields with ids 1 to 5, which EmailAuthCredentialCreator reads back in the same
 * numbering.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import checks.Checks;
import com.google.android.gms.internal.firebase_auth_api.e7_2;
import writers.ParcelWriter;

public final class EmailAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new EmailAuthCredentialCreator();
    public final String email;
    /**
     * emailLinkSignIn and tenantId are not final, so they can change after construction, and
     * copy() captures their current values.
     */
    public boolean emailLinkSignIn;
    public final String emailLink;
    public final String password;
    public String tenantId;

    public EmailAuthCredential(boolean emailLinkSignIn, String email, String password, String emailLink, String tenantId) {
        Checks.notEmpty(email);
        this.email = email;
        // At least one of password and emailLink must be non-empty. For example, password "x" with
        // a null link passes, while null with "" throws.
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(emailLink)) {
            throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
        }
        this.password = password;
        this.emailLink = emailLink;
        this.tenantId = tenantId;
        this.emailLinkSignIn = emailLinkSignIn;
    }

    public static boolean isEmailLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        e7_2 codes = EmailAddress.operationCodes;
        Checks.notEmpty(link);
        EmailAddress emailAddress = null;
        // A link that the EmailAddress constructor rejects leaves emailAddress null, so the method
        // returns false instead of throwing.
        try {
            emailAddress = new EmailAddress(link);
        } catch (IllegalArgumentException unused) {
        }
        if (emailAddress != null) {
            e7_2 table = EmailAddress.operationCodes;
            String operation = emailAddress.operation;
            // Operations missing from the table count as code 3; code 4 marks an email link.
            return (table.containsKey(operation) ? ((Integer) table.get(operation)).intValue() : 3) == 4;
        }
        return false;
    }

    @Override
    public final String getProvider() {
        return "password";
    }

    @Override
    public final AuthCredential copy() {
        return new EmailAuthCredential(this.emailLinkSignIn, this.email, this.password, this.emailLink, this.tenantId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids 1 to 5 have to match EmailAuthCredentialCreator; the boolean goes last as
        // field 5.
        ParcelWriter.writeString(parcel, 1, this.email);
        ParcelWriter.writeString(parcel, 2, this.password);
        ParcelWriter.writeString(parcel, 3, this.emailLink);
        ParcelWriter.writeString(parcel, 4, this.tenantId);
        ParcelWriter.writeBoolean(parcel, 5, this.emailLinkSignIn);
        ParcelWriter.finishHeader(parcel, header);
    }
}
