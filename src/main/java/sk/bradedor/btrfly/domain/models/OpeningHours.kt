/*
 * Holds optional from and to strings, either of which may be null. createFromParcel reads from
 * first and then to, which matches the order writeToParcel writes them, so changing one order
 * without the other swaps the two values.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable

data class OpeningHours(
    val from: String?,
    val to: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHours> = object : Parcelable.Creator<OpeningHours> {
            override fun createFromParcel(parcel: Parcel) = OpeningHours(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<OpeningHours?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(from)
        out.writeString(to)
    }
}
