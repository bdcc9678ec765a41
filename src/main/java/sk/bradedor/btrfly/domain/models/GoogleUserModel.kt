/*
 * Carries a user profile with photo URLs and optional local photo URIs between components as a
 * Parcelable, where writeToParcel and CREATOR must process the fields in the same order.
 */
package sk.bradedor.btrfly.domain.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class GoogleUserModel(
    val id: String,
    val photos: List<String>,
    var photosUri: List<Uri>? = null,
    val name: String?,
    val email: String?,
    val birthday: String?,
    val gender: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleUserModel> = object : Parcelable.Creator<GoogleUserModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                GoogleUserModel(
                    readString()!!,
                    createStringArrayList()!!,
                    readInt().takeIf { it != 0 }?.let {
                        // Reads the element count and then that many Uris; the cast turns the list
                        // of nullable results into List<Uri>.
                        MutableList(readInt()) { readParcelable<Uri>(GoogleUserModel::class.java.classLoader) } as List<Uri>
                    },
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GoogleUserModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeStringList(photos)

            // Writes a 0 flag for a null list, or a 1 flag, the size and then each Uri in order,
            // which is the layout the reader expects.
            photosUri.let { uris ->
                if (uris == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(uris.size)
                    for (uri in uris) {
                        writeParcelable(uri, flags)
                    }
                }
            }

            writeString(name)
            writeString(email)
            writeString(birthday)
            writeString(gender)
        }
    }
}
