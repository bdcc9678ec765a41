/*
 * Rebuilds an AccountInfo from a parcel read through ParcelReader, collecting string fields 1, 2,
 * 4 and 6 and boolean field 5 until the position reaches the bound from readObjectEnd.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class AccountInfoCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String str = null;
    String str2 = null;
    int size = ParcelReader.readObjectEnd(parcel);
    boolean z = false;
    String str3 = null;
    String str4 = null;
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          str4 = ParcelReader.readString(parcel, header);
          break;
        case 2:
          str3 = ParcelReader.readString(parcel, header);
          break;
        case 4:
          str2 = ParcelReader.readString(parcel, header);
          break;
        case 5:
          z = ParcelReader.readBoolean(parcel, header);
          break;
        case 6:
          str = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.checkEnd(parcel, size);
    // Argument order differs from field order: field 5's boolean comes first, then fields 1, 2, 4
    // and 6. Id 3 has no case and goes to the skip branch, and absent fields stay null or false.
    return new AccountInfo(z, str4, str3, str2, str);
  }

  @Override
  public Object[] newArray(int i) {
    return new AccountInfo[i];
  }
}
