/*
 * Rebuilds a TokenInfo from a parcel: strings from fields 1 and 2, a long from field 3 and a
 * nested parcelable from field 4, read with h2_2.CREATOR.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.h2_2;

import parcels.ParcelReader;

public final class TokenInfoCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    long n = 0;
    h2_2 details = null;
    String str = null;
    int size = ParcelReader.readObjectEnd(parcel);
    String str2 = null;
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          str2 = ParcelReader.readString(parcel, header);
          break;
        case 2:
          str = ParcelReader.readString(parcel, header);
          break;
        case 3:
          n = ParcelReader.readLong(parcel, header);
          break;
        case 4:
          // The nested value is built by its own creator; if field 4 is absent it stays null.
          details = ParcelReader.readParcelable(parcel, header, h2_2.CREATOR);
          break;
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.checkEnd(parcel, size);
    // An absent field 3 leaves the long at 0.
    return new TokenInfo(str2, str, n, details);
  }

  @Override
  public Object[] newArray(int i) {
    return new TokenInfo[i];
  }
}
