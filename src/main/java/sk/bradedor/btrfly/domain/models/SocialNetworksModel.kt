/*
 * Holds a user's handles for six social networks, converts them to and from SocialNetworksDto, and
 * can be passed either as a Parcelable or as a Serializable. Every field is a nullable String, and
 * the parcel write order, the parcel read order, and the order of the toDto and fromDto arguments
 * all follow the constructor: facebook, tiktok, instagram, snapchat, twitter, onlyfans. equals and
 * hashCode use all six fields.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import sk.bradedor.btrfly.data.model.SocialNetworksDto

data class SocialNetworksModel(
    var facebook: String?,
    var tiktok: String?,
    var instagram: String?,
    var snapchat: String?,
    var twitter: String?,
    var onlyfans: String?
) : Parcelable, Serializable {

    /**
     * Each handle is written as a nullable string, so a null field comes back as null when the
     * Creator reads it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(facebook)
        parcel.writeString(tiktok)
        parcel.writeString(instagram)
        parcel.writeString(snapchat)
        parcel.writeString(twitter)
        parcel.writeString(onlyfans)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Arguments are positional, so they must stay in the same order as the SocialNetworksDto
     * constructor parameters.
     */
    fun toDto(): SocialNetworksDto = SocialNetworksDto(
        facebook,
        tiktok,
        instagram,
        snapchat,
        twitter,
        onlyfans,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialNetworksModel) return false
        if (facebook != other.facebook) return false
        if (tiktok != other.tiktok) return false
        if (instagram != other.instagram) return false
        if (snapchat != other.snapchat) return false
        if (twitter != other.twitter) return false
        if (onlyfans != other.onlyfans) return false
        return true
    }

    /**
     * A model with all six handles null hashes to 0, because each step multiplies 0 by 31 and adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = facebook?.hashCode() ?: 0
        result = 31 * result + (tiktok?.hashCode() ?: 0)
        result = 31 * result + (instagram?.hashCode() ?: 0)
        result = 31 * result + (snapchat?.hashCode() ?: 0)
        result = 31 * result + (twitter?.hashCode() ?: 0)
        result = 31 * result + (onlyfans?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SocialNetworksModel(facebook=$facebook, tiktok=$tiktok, instagram=$instagram, snapchat=$snapchat, twitter=$twitter, onlyfans=$onlyfans)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SocialNetworksModel> = Creator()

        fun fromDto(socialNetworksDto: SocialNetworksDto) = SocialNetworksModel(
            socialNetworksDto.facebook,
            socialNetworksDto.tiktok,
            socialNetworksDto.instagram,
            socialNetworksDto.snapchat,
            socialNetworksDto.twitter,
            socialNetworksDto.onlyfans,
        )
    }

    class Creator : Parcelable.Creator<SocialNetworksModel> {

        /**
         * Reads six strings in the order writeToParcel wrote them, so reordering either side would
         * shift values into the wrong networks.
         */
        override fun createFromParcel(parcel: Parcel): SocialNetworksModel {
            return SocialNetworksModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocialNetworksModel?> {
            return arrayOfNulls(size)
        }
    }

}
