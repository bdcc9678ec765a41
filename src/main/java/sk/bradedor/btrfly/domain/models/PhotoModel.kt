/*
 * Holds one photo's image sources (an in-memory bitmap, remote URL and thumbnail URL, local URIs)
 * with its loading, upload and selection state, and carries it across Android parcels.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: bitmap, url, urlThumb,
 * loading, uploadId, selected, uri, originalUncroppedUri. equals and hashCode compare only bitmap,
 * loading and uploadId, so photos that differ only in URLs, URIs or selection count as equal.
 */
package sk.bradedor.btrfly.domain.models

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhotoModel(
    val bitmap: Bitmap?,
    val url: String?,
    val urlThumb: String?,
    var loading: Boolean = true,
    var uploadId: String? = null,
    var selected: Boolean = false,
    val uri: Uri? = null,
    val originalUncroppedUri: Uri? = null
) : Parcelable {
    override fun toString(): String {
        return "PhotoModel(bitmap=$bitmap, url=$url, urlThumb=$urlThumb, loading=$loading, uploadId=$uploadId, selected=$selected, uri=$uri, originalUncroppedUri=$originalUncroppedUri)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bitmap, flags)
        parcel.writeString(url)
        parcel.writeString(urlThumb)
        // Parcel has no boolean writer here, so true goes out as 1 and false as 0, and reading
        // turns any non-zero back into true.
        parcel.writeInt(if (loading) 1 else 0)
        parcel.writeString(uploadId)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(originalUncroppedUri, flags)
    }

    /**
     * Returns a copy with bitmap set to null that keeps the URLs, flags, upload id and uri.
     */
    fun emptyBitmap(): PhotoModel {
        return PhotoModel(
            bitmap = null,
            url = url,
            urlThumb = urlThumb,
            loading = loading,
            uploadId = uploadId,
            selected = selected,
            uri = uri
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhotoModel

        if (bitmap != other.bitmap) return false
        if (loading != other.loading) return false
        if (uploadId != other.uploadId) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal objects hash equally; with a null bitmap,
     * loading false and a null uploadId it gives (0*31+1237)*31+0 = 38347.
     */
    override fun hashCode(): Int {
        var result = bitmap?.hashCode() ?: 0
        result = 31 * result + loading.hashCode()
        result = 31 * result + (uploadId?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<PhotoModel> {
        override fun createFromParcel(parcel: Parcel): PhotoModel {
            // Arguments are read in exactly the order writeToParcel wrote them, and the class
            // loader is passed so the Bitmap and Uri values can be rebuilt.
            return PhotoModel(
                parcel.readParcelable(PhotoModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(PhotoModel::class.java.classLoader),
                parcel.readParcelable(PhotoModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PhotoModel?> {
            return arrayOfNulls(size)
        }
    }
}
