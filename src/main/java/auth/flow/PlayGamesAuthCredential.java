/*
 * Wraps one non-empty token as a credential for the playgames.google.com provider. copy() builds a
 * new instance from the same token, and the parcel form holds the token as field 1.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PlayGamesAuthCredential extends AuthCredential {
    /**
     * ProviderCredentialCreator is the reader for this parcel, so it has to take field 1 as the
     * token to match writeToParcel.
     */
    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new ProviderCredentialCreator();
    public final String token;

    public PlayGamesAuthCredential(String token) {
        Preconditions.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    public final String getProvider() {
        return "playgames.google.com";
    }

    @Override
    public final AuthCredential copy() {
        return new PlayGamesAuthCredential(this.token);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
