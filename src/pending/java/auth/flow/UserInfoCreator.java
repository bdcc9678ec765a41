/*
 * Rebuilds an AdditionalUserInfo from a parcel by reading field ids 1 to 7 into seven constructor
 * arguments in id order. Id 4 is a nested parcelable read with j2_2.CREATOR, and the other ids are
 * strings. Unknown ids are skipped, and the end offset is checked before construction.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.j2_2;

import parcels.ParcelReader;

public final class UserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        String first = null;
        String second = null;
        String third = null;
        j2_2 fourth = null;
        String fifth = null;
        String sixth = null;
        String seventh = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast takes the low 16 bits of the header as the field id.
            switch ((char) header) {
                case 1:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    third = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    fourth = ParcelReader.readParcelable(parcel, header, j2_2.CREATOR);
                    break;
                case 5:
                    fifth = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    sixth = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    seventh = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Skipping an unknown id moves the position past its data, so the loop still
                    // advances toward the end.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Argument order follows field ids 1 to 7; fields absent from the parcel stay null.
        return new AdditionalUserInfo(first, second, third, fourth, fifth, sixth, seventh);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array holds AdditionalUserInfo, matching the type createFromParcel returns.
        return new AdditionalUserInfo[size];
    }
}
