/*
 * Parcelable and Serializable copy of one story text overlay. StoryModel fills it from
 * StoryTextDto and parcels it inside its text list. createFromParcel reads the six doubles, then
 * align, the two colours and text, in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

// a is the rotation in degrees and b the scale factor; tx and ty are the translation.
data class StoryTextModel(
    val a: Double,
    val b: Double,
    val x: Double,
    val y: Double,
    val tx: Double,
    val ty: Double,
    val align: String,
    val background_color: Int,
    val font_color: Int,
    val text: String
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryTextModel> {
            override fun createFromParcel(parcel: Parcel): StoryTextModel {
                return StoryTextModel(
                    a = parcel.readDouble(),
                    b = parcel.readDouble(),
                    x = parcel.readDouble(),
                    y = parcel.readDouble(),
                    tx = parcel.readDouble(),
                    ty = parcel.readDouble(),
                    align = parcel.readString()!!,
                    background_color = parcel.readInt(),
                    font_color = parcel.readInt(),
                    text = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StoryTextModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(a)
        dest.writeDouble(b)
        dest.writeDouble(x)
        dest.writeDouble(y)
        dest.writeDouble(tx)
        dest.writeDouble(ty)
        dest.writeString(align)
        dest.writeInt(background_color)
        dest.writeInt(font_color)
        dest.writeString(text)
    }
}
