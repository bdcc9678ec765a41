package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ProviderCredentialCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String str = null;
    int size = ParcelReader.readObjectEnd(parcel);
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      // Only field 1 is read; unknown ids are skipped for forward compatibility.
      switch ((char) header) {
        case 1:
          str = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.checkEnd(parcel, size);
    // A missing field 1 leaves the string null when it is passed to the constructor.
    return new PlayGamesAuthCredential(str);
  }

  @Override
  public Object[] newArray(int i) {
    return new PlayGamesAuthCredential[i];
  }
}
