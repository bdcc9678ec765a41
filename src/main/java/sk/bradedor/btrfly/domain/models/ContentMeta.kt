/*
 * Holds an optional aspect ratio and moves it through an Android Parcel, writing an int presence
 * flag before the double so a null ratio round-trips as null.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ContentMeta(
        val ratio: Double? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            ratio = parcel.readInt().takeIf {
                it != 0
            }?.let {
                parcel.readDouble()
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ratio?.run {
            parcel.writeInt(1)
            parcel.writeDouble(ratio)

        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentMeta> {
        override fun createFromParcel(parcel: Parcel): ContentMeta {
            return ContentMeta(parcel)
        }

        override fun newArray(size: Int): Array<ContentMeta?> {
            return arrayOfNulls(size)
        }
    }
}
