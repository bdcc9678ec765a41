/*
 * A parcelable with no fields: writeToParcel emits only an opened and closed header, and its
 * CREATOR is EmptyCredentialCreator.
 */
package auth.flow;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import writers.ParcelWriter;

public final class EmptyCredential extends ParcelableBase {
    public static final Parcelable.Creator<EmptyCredential> CREATOR = new EmptyCredentialCreator();

    public EmptyCredential() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.finishHeader(parcel, header);
    }
}
