/*
 * Carries one media item's id, main and thumbnail URLs and collection name. fromDto copies these
 * field by field from a MediaDto. Because it is Parcelable, writeToParcel and CREATOR must keep
 * the same field order.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import sk.bradedor.btrfly.data.model.MediaDto

data class MediaModel(
    val id: String,
    val url: String,
    val urlThumbMedium: String?,
    val url_thumb: String?,
    val collection_name: String
) : Parcelable {

    companion object {
        fun fromDto(mediaDto: MediaDto): MediaModel = MediaModel(
            id = mediaDto.id,
            url = mediaDto.url,
            urlThumbMedium = mediaDto.urlThumbMedium,
            url_thumb = mediaDto.url_thumb,
            collection_name = mediaDto.collection_name
        )

        @JvmField
        val CREATOR: Parcelable.Creator<MediaModel> = object : Parcelable.Creator<MediaModel> {
            // Reads the five strings back in the order writeToParcel writes them. id, url and
            // collection_name are asserted non-null, while both thumbnail URLs may be null.
            override fun createFromParcel(parcel: Parcel) = MediaModel(
                id = parcel.readString()!!,
                url = parcel.readString()!!,
                urlThumbMedium = parcel.readString(),
                url_thumb = parcel.readString(),
                collection_name = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<MediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)
        out.writeString(urlThumbMedium)
        out.writeString(url_thumb)
        out.writeString(collection_name)
    }
}
