/*
 * Rebuilds the two-string credential constructed below from a safe-parcel: field 1 becomes the
 * first constructor argument, field 2 the second, and any other field is skipped.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OAuthCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String str = null;
    int size = SafeParcelReader.validateObjectHeader(parcel);
    String str2 = null;
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          str2 = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          str = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    // A missing field stays null and is passed on as null; field order in the parcel does not
    // matter.
    return new TwitterAuthCredential(str2, str);
  }

  @Override
  public Object[] newArray(int i) {
    return new TwitterAuthCredential[i];
  }
}
