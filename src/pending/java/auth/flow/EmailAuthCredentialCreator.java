/*
 * Reads an EmailAuthCredential back from a parcel. It loops over field headers until the end
 * offset, sends ids 1 to 4 to the string fields and id 5 to the link sign-in flag, and skips any
 * other id. It then checks the end and calls the constructor.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        boolean emailLinkSignIn = false;
        String email = null;
        String password = null;
        String emailLink = null;
        String tenantId = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                email = ParcelReader.readString(parcel, header);
            } else if (fieldId == 2) {
                password = ParcelReader.readString(parcel, header);
            } else if (fieldId == 3) {
                emailLink = ParcelReader.readString(parcel, header);
            } else if (fieldId == 4) {
                tenantId = ParcelReader.readString(parcel, header);
            } else if (fieldId != 5) {
                ParcelReader.skipField(parcel, header);
            } else {
                emailLinkSignIn = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Missing fields stay null or false, and the constructor then throws if email is empty or
        // if both password and link are empty.
        return new EmailAuthCredential(emailLinkSignIn, email, password, emailLink, tenantId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
