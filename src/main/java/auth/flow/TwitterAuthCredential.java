/*
 * Holds a token and secret pair as a twitter.com credential and requires both to be non-empty. It
 * parcels them as fields 1 and 2, and copy() duplicates both.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TwitterAuthCredential extends AuthCredential {
    /**
     * OAuthCreator reads this parcel back, so the field ids have to stay 1 for the token and 2 for
     * the secret.
     */
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new OAuthCreator();
    public final String secret;
    public final String token;

    public TwitterAuthCredential(String token, String secret) {
        // The token is checked and stored before the secret is checked, so an empty secret still
        // throws and no instance is returned.
        Preconditions.checkNotEmpty(token);
        this.token = token;
        Preconditions.checkNotEmpty(secret);
        this.secret = secret;
    }

    @Override
    public final String getProvider() {
        return "twitter.com";
    }

    @Override
    public final AuthCredential copy() {
        // Arguments follow the constructor's token-then-secret order; swapping them would still
        // pass both checks but exchange the values.
        return new TwitterAuthCredential(this.token, this.secret);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.writeString(parcel, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
