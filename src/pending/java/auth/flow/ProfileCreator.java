/*
 * Rebuilds a UserProfile from a parcel with ten fields. Ids 1 to 10 map in order onto the ten
 * constructor arguments: ids 5 and 7 are booleans, id 9 is an int and the rest are strings.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ProfileCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String field1 = null;
    String field2 = null;
    String field3 = null;
    String field4 = null;
    boolean flag = false;
    String field5 = null;
    boolean otherFlag = false;
    String field6 = null;
    int code = 0;
    String field7 = null;
    int capacity = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < capacity) {
      int pos = parcel.readInt();
      // The cast to char keeps the low 16 bits of the header as the field id, and any id outside 1
      // to 10 is skipped.
      switch ((char) pos) {
        case 1:
          field1 = ParcelReader.readString(parcel, pos);
          break;
        case 2:
          field2 = ParcelReader.readString(parcel, pos);
          break;
        case 3:
          field3 = ParcelReader.readString(parcel, pos);
          break;
        case 4:
          field4 = ParcelReader.readString(parcel, pos);
          break;
        case 5:
          flag = ParcelReader.readBoolean(parcel, pos);
          break;
        case 6:
          field5 = ParcelReader.readString(parcel, pos);
          break;
        case 7:
          otherFlag = ParcelReader.readBoolean(parcel, pos);
          break;
        case 8:
          field6 = ParcelReader.readString(parcel, pos);
          break;
        case 9:
          code = ParcelReader.readInt(parcel, pos);
          break;
        case 10:
          field7 = ParcelReader.readString(parcel, pos);
          break;
        default:
          ParcelReader.skipField(parcel, pos);
      }
    }
    ParcelReader.checkEnd(parcel, capacity);
    // A field missing from the parcel keeps its default of null, false or 0, and a field seen
    // twice keeps the last value read.
    return new UserProfile(field1, field2, field3, field4, flag, field5, otherFlag, field6, code, field7);
  }

  @Override
  public Object[] newArray(int size) {
    return new UserProfile[size];
  }
}
