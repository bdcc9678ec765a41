/*
 * Holds a display name, a photo URL and two flags, and derives a Uri from the URL at construction.
 * It parcels the four stored values as fields 2 to 5.
 */
package auth.flow;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcels.ParcelableBase;
import writers.ParcelWriter;

public final class UserProfileData extends ParcelableBase {
    public static final Parcelable.Creator<UserProfileData> CREATOR = new EmailAuthCreator();
    public final String displayName;
    public final boolean isNewUser;
    public final boolean isVerified;
    public final String photoUrl;
    /**
     * photoUri is not written to the parcel; it is derived from photoUrl each time the constructor
     * runs.
     */
    public final Uri photoUri;

    public UserProfileData(String displayName, String photoUrl, boolean isNewUser, boolean isVerified) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.isNewUser = isNewUser;
        this.isVerified = isVerified;
        // A null or empty URL gives a null Uri, for example "" yields null; any other string is
        // wrapped by Uri.parse.
        this.photoUri = TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids here start at 2 with no field 1, so a reader of this parcel has to use ids 2
        // to 5.
        ParcelWriter.writeString(parcel, 2, this.displayName);
        ParcelWriter.writeString(parcel, 3, this.photoUrl);
        ParcelWriter.writeBoolean(parcel, 4, this.isNewUser);
        ParcelWriter.writeBoolean(parcel, 5, this.isVerified);
        ParcelWriter.finishHeader(parcel, header);
    }
}
