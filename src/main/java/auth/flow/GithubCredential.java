package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Credential for the {@code github.com} provider, holding a token. */
public final class GithubCredential extends AuthCredential {

  public static final Parcelable.Creator<GithubCredential> CREATOR =
          new GithubCredentialCreator();
  public final String token;

  /**
   * Creates a new instance for the given token.
   *
   * @param token The user's token; must not be empty.
   */
  public GithubCredential(String token) {
    // Empty or null tokens are rejected, including ones read back from a parcel.
    Preconditions.checkNotEmpty(token);
    this.token = token;
  }

  @Override
  public String getProvider() {
    return "github.com";
  }

  @Override
  public AuthCredential copy() {
    // Returns a new instance holding the same token.
    return new GithubCredential(token);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The field id written here must match case 1 in GithubCredentialCreator.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, token, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
