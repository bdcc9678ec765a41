/*
 * Rebuilds a UserProfileData from a parcel, passing strings from fields 2 and 3 and booleans from
 * fields 4 and 5, in that order, as constructor arguments.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EmailAuthCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    boolean completed = false;
    String field1 = null;
    String field2 = null;
    boolean inquiry = false;
    int capacity = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < capacity) {
      int pos = parcel.readInt();
      // Field 1 has no case, so it is skipped like any unknown id.
      switch ((char) pos) {
        case 2:
          field1 = ParcelReader.readString(parcel, pos);
          break;
        case 3:
          field2 = ParcelReader.readString(parcel, pos);
          break;
        case 4:
          inquiry = ParcelReader.readBoolean(parcel, pos);
          break;
        case 5:
          completed = ParcelReader.readBoolean(parcel, pos);
          break;
        default:
          ParcelReader.skipField(parcel, pos);
      }
    }
    ParcelReader.checkEnd(parcel, capacity);
    // Fields absent from the parcel reach the constructor as null strings or false flags.
    return new UserProfileData(field1, field2, inquiry, completed);
  }

  @Override
  public Object[] newArray(int size) {
    return new UserProfileData[size];
  }
}
