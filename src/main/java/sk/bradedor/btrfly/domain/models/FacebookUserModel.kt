/*
 * Holds a user's id, photo URL strings, optional Uri list, name, email and birthday, and makes it
 * Parcelable by hand. The parcel constructor must read values in exactly the order writeToParcel
 * writes them: id, photos, a presence flag for photosUri followed by its count and each Uri, then
 * name, email and birthday.
 */
package sk.bradedor.btrfly.domain.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FacebookUserModel(
        val id: String,
        val photos: List<String>,
        var photosUri: List<Uri>? = null,
        val name: String?,
        val email: String?,
        val birthday: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.run {
                // A flag of 0 means photosUri was null when written; otherwise a count follows,
                // e.g. flag 1, count 2, then two Uri entries.
                if (readInt() != 0) {
                    return@run arrayListOf<Uri>().apply {
                        val size = readInt()
                        // The !! throws if any stored Uri reads back as null.
                        repeat(size) { add(readParcelable<Uri>(FacebookUserModel::class.java.classLoader)!!) }
                    }
                } else null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(photos)
        // The flag and count written here are what the parcel constructor checks to rebuild a null
        // list or a list of that size.
        photosUri.let { uriList ->
            if (uriList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(uriList.size)
                uriList.forEach { uri ->
                    parcel.writeParcelable(uri, flags)
                }
            }
        }
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(birthday)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacebookUserModel> {
        override fun createFromParcel(parcel: Parcel): FacebookUserModel {
            return FacebookUserModel(parcel)
        }

        override fun newArray(size: Int): Array<FacebookUserModel?> {
            return arrayOfNulls(size)
        }
    }

}
