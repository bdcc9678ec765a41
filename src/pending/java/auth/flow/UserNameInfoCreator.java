/*
 * Rebuilds a UserNameInfo from a parcel, passing fields 1 and 2 as its first and second strings
 * and skipping any other id.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class UserNameInfoCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String str = null;
    String str2 = null;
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
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.checkEnd(parcel, size);
    // Either string stays null when its field is absent, and a repeated id keeps the last value
    // read.
    return new UserNameInfo(str, str2);
  }

  @Override
  public Object[] newArray(int i) {
    return new UserNameInfo[i];
  }
}
