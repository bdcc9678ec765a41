/*
 * Holds a user's profile fields and photo lists, and writes them to an Android Parcel in a fixed
 * order that the CREATOR reads back field by field, so both sides must change together. The
 * optional Uri list is framed by a presence flag and a count.
 */
package sk.bradedor.btrfly.domain.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class DataUserModel(
        var id: String?,
        var photos: List<String>,
        var photosUri: List<Uri>? = null,
        var name: String?,
        var email: String?,
        var birthday: String?,
        var gender: String?
) : Parcelable {
    companion object {
        /**
         * Builds an empty profile with every nullable field null and no photos.
         */
        fun create() = DataUserModel(
                null,
                emptyList(),
                null,
                null,
                null,
                null,
                null
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<DataUserModel> {
            override fun createFromParcel(parcel: Parcel): DataUserModel {
                return DataUserModel(
                        id = parcel.readString(),
                        photos = parcel.createStringArrayList()!!,
                        photosUri = parcel.readInt().takeIf { it != 0 }?.let {
                            val length = parcel.readInt()
                            val array: ArrayList<Uri> = ArrayList(length)

                            for (i in 0 until length) {
                                array.add(parcel.readParcelable(DataUserModel::class.java.classLoader)!!)
                            }

                            array
                        },
                        name = parcel.readString(),
                        email = parcel.readString(),
                        birthday = parcel.readString(),
                        gender = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DataUserModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(photos)
        // A null list writes only flag 0, so the reader reads nothing more for it.
        photosUri?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeParcelable(it, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(birthday)
        parcel.writeString(gender)
    }

    override fun describeContents(): Int {
        return 0
    }
}
