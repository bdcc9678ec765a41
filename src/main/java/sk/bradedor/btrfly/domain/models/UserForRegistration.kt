/*
 * Holds the profile data gathered for sign-up and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the private Parcel constructor
 * reads them back in that same order, so the two must always change together. Each list is written
 * as a count followed by its elements. The nullable avatar is written as a 0/1 presence flag
 * before its body. The CREATOR companion rebuilds instances by calling the private constructor.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import sk.bradedor.btrfly.data.model.MediaCreateDto

data class UserForRegistration(
    val nickname: String,
    val birdDate: String,
    val ageHide: Boolean,
    val lat: Double,
    val lng: Double,
    val locationStr: String,
    val bio: String,
    val hobbies: List<String?>,
    val languages: List<Pair<String?, Int?>>,
    val media: List<MediaCreateDto>,
    val avatar: PhotoModel?,
    val gender: String,
    val countryIso: String?,
    val interestFor: Array<String>,
    val lookingFor: Int,
    val gdprAccepted: Boolean,
    val job: String
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because one mismatch shifts every later
     * read. The !! calls assume a non-null string was written for each non-nullable field, while
     * countryIso is read without one.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt().let { size ->
            ArrayList<Pair<String?, Int?>>(size).apply {
                repeat(size) {
                    // Each language pair comes back through Java serialization, matching the
                    // writeSerializable call on the write side.
                    this.add(parcel.readSerializable() as Pair<String?, Int?>)
                }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<MediaCreateDto>(size).apply {
                repeat(size) {
                    this.add(parcelableCreator<MediaCreateDto>().createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else PhotoModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArray()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(birdDate)
        // Booleans are stored as 1 or 0 and decoded on read with != 0.
        parcel.writeInt(if (ageHide) 1 else 0)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(locationStr)
        parcel.writeString(bio)
        parcel.writeStringList(hobbies)
        // The count goes first so the reader knows how many serialized pairs follow; an empty list
        // writes only 0.
        parcel.writeInt(languages.size)
        languages.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(media.size)
        media.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A flag of 0 means null and no PhotoModel bytes follow, while 1 means the PhotoModel body
        // follows.
        if (avatar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            avatar.writeToParcel(parcel, flags)
        }
        parcel.writeString(gender)
        parcel.writeString(countryIso)
        parcel.writeStringArray(interestFor)
        parcel.writeInt(lookingFor)
        parcel.writeInt(if (gdprAccepted) 1 else 0)
        parcel.writeString(job)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the framework can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UserForRegistration> {
        override fun createFromParcel(parcel: Parcel): UserForRegistration {
            return UserForRegistration(parcel)
        }

        override fun newArray(size: Int): Array<UserForRegistration?> {
            return arrayOfNulls(size)
        }
    }
}
