/*
 * Lists the two media kinds and parcels each by its constant name, which createFromParcel turns
 * back with valueOf; renaming a constant breaks reading parcels written under the old name.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable

enum class EMediaType : Parcelable {
    IMAGE,
    VIDEO;

    companion object CREATOR : Parcelable.Creator<EMediaType> {
        override fun createFromParcel(parcel: Parcel): EMediaType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EMediaType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
