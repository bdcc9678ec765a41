/*
 * Describes one media item by id and collection, with an optional local URI, an optional uncropped
 * original URI and an optional remote URL. It implements Parcelable by hand, so writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package sk.bradedor.btrfly.domain.models.signup

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import sk.bradedor.btrfly.domain.models.MediaModel

data class MediaCreateDomain(
    val id: String,
    val collectionName: String,
    val uri: Uri?,
    val originalUncroppedImageUri: Uri?,
    val url: String? = null
) : Parcelable {

    /**
     * The order here must match createFromParcel. Reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(collectionName)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(originalUncroppedImageUri, flags)
        parcel.writeString(url)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaCreateDomain> =
            object : Parcelable.Creator<MediaCreateDomain> {
                override fun createFromParcel(parcel: Parcel): MediaCreateDomain {
                    // id and collectionName are read with !!, so a null string at either position
                    // throws. Uris load through this class's class loader.
                    return MediaCreateDomain(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(MediaCreateDomain::class.java.classLoader),
                        parcel.readParcelable(MediaCreateDomain::class.java.classLoader),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<MediaCreateDomain?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Media built from a MediaModel has no local URIs, only its URL. A null input gives null.
         */
        fun fromMediaModel(mediaModel: MediaModel?): MediaCreateDomain? =
            mediaModel?.let { safeMediaModel ->
                MediaCreateDomain(
                    id = safeMediaModel.id,
                    collectionName = safeMediaModel.collection_name,
                    uri = null,
                    originalUncroppedImageUri = null,
                    url = safeMediaModel.url
                )
            }
    }
}
