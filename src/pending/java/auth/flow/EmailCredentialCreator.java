/*
 * Rebuilds a TimedToken from a parcel, reading strings from fields 1, 2 and 4 and a long from
 * field 3, and skipping any other id.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String str = null;
    long n = 0;
    String str2 = null;
    String str3 = null;
    int size = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          str = ParcelReader.readString(parcel, header);
          break;
        case 2:
          str2 = ParcelReader.readString(parcel, header);
          break;
        case 3:
          n = ParcelReader.readLong(parcel, header);
          break;
        case 4:
          str3 = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.checkEnd(parcel, size);
    // The long from field 3 is passed first, ahead of fields 1, 2 and 4; if that field is absent
    // the long is 0.
    return new TimedToken(n, str, str2, str3);
  }

  @Override
  public Object[] newArray(int i) {
    return new TimedToken[i];
  }
}
