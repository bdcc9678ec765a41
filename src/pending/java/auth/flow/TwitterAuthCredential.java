package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;
import writers.ParcelWriter;

/**
 * Twitter credential holding a token and a secret, both required to be non-empty.
 */
public final class TwitterAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new OAuthCreator();
    public final String secret;
    public final String token;

    public TwitterAuthCredential(String token, String secret) {
        // The token is checked before the secret, so an empty token fails first.
        Checks.notEmpty(token);
        this.token = token;
        Checks.notEmpty(secret);
        this.secret = secret;
    }

    @Override
    public final String getProvider() {
        return "twitter.com";
    }

    @Override
    public final AuthCredential copy() {
        return new TwitterAuthCredential(this.token, this.secret);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // The token is field 1 and the secret is field 2.
        ParcelWriter.writeString(parcel, 1, this.token);
        ParcelWriter.writeString(parcel, 2, this.secret);
        ParcelWriter.finishHeader(parcel, header);
    }
}
