/*
 * Rebuilds the single-string credential returned below from a safe-parcel, taking its only value
 * from field 1 and skipping any other field id.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderCredentialCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String str = null;
    int size = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          str = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    // Without field 1 the credential is built with null; a repeated field 1 keeps the last value
    // read.
    return new PlayGamesAuthCredential(str);
  }

  @Override
  public Object[] newArray(int i) {
    return new PlayGamesAuthCredential[i];
  }
}
