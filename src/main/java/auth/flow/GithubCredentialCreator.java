/*
 * Rebuilds a GithubCredential from a safe-parcel, reading the token from field 1 and skipping any
 * other field.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GithubCredentialCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    String token = null;
    int size = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < size) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header, which hold the field id, select the case.
      switch ((char) header) {
        case 1:
          token = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    // If field 1 was absent, the token is still null, and GithubCredential's checkNotEmpty rejects
    // it.
    return new GithubCredential(token);
  }

  @Override
  public Object[] newArray(int i) {
    return new GithubCredential[i];
  }
}
