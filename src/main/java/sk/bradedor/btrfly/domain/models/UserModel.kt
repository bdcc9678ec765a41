/*
 * Holds one user profile, built from a UserDto by fromDto, which turns the DTO's lowercase strings
 * into enums, parses the birth and creation dates and maps the nested hobby, language, media and
 * social-network DTOs. The object moves between Android components through a hand-written
 * Parcelable. writeToParcel writes the fields in a fixed order and puts a 0/1 presence int before
 * each nullable non-string field; Creator.createFromParcel reads them back in that same order.
 * Derived values such as age, avatar URLs and profile photos are computed from the stored fields
 * on each access rather than cached.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.image.isoFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import sk.bradedor.btrfly.data.model.LocationDto
import sk.bradedor.btrfly.data.model.UserDto

/**
 * Some fields (birthDate, bio, languages, isFavorite, hasStory) are var and can change after
 * construction. Because age reads birthDate on each access, changing birthDate changes age, and
 * the data-class equals and hashCode use the current values.
 */
data class UserModel(
    val id: String,
    val fbUid: String,
    val name: String?,
    var birthDate: LocalDate?,
    val ageHidden: Boolean?,
    var bio: String?,
    val email: String?,
    val extendedGender: Gender?,
    val hobbies: List<HobbyModel>,
    var languages: List<LanguageModel>,
    val location: LocationDto?,
    val onlineStatus: Boolean,
    val registrationStatus: RegistrationStatus?,
    val media: List<MediaModel>?,
    var isFavorite:Boolean,
    val likeStatus: LikeStatus?,
    var hasStory: Boolean,
    val interestFor: List<String>?,
    val isNear: Boolean,
    val lookingFor: Gender?,
    val distance: Double?,
    val isVip: Boolean,
    val storyThumb: String?,
    val storyMuted: Boolean?,
    val chatId: String?,
    val wasRegistered: Boolean?,
    val isNew: Boolean?,
    val isBoosted: Boolean?,
    val socialNetworks: SocialNetworksModel?,
    val recentlyOnline: Boolean?,
    val gdprAccepted: Boolean?,
    val job: String?,
    val gender: Gender?,
    val createdAt: ZonedDateTime?
): Parcelable {

    /**
     * Age is recomputed on every access from birthDate and today's date; it is
     * null only when birthDate is null.
     */
    val age: Int?
        get() = birthDate?.let { Period.between(it, LocalDate.now()).years }

    /**
     * Falls back to 0 when birthDate is null, so through this property callers cannot tell a
     * missing birth date from an age of 0.
     */
    val ageSafe: Int
     get() = age ?: 0

    /**
     * Takes the first media item whose collection_name is exactly "avatar". The result is null
     * when media is null, when no item matches, or when that item's url is null; the next two
     * properties use the same search and differ only in the URL field they return.
     */
    val avatar: String?
        get() = media?.firstOrNull { it.collection_name == "avatar" }?.url

    val avatarThumb: String?
        get() = media?.firstOrNull { it.collection_name == "avatar" }?.url_thumb

    val avatarThumbMedium: String?
        get() = media?.firstOrNull { it.collection_name == "avatar" }?.urlThumbMedium

    /**
     * Keeps every "profile_image" item in media order, preferring its thumbnail URL and falling
     * back to the full URL; an item with neither gives a null entry. The list is null when media
     * is null and empty when nothing matches.
     */
    val profilePhotos: List<String?>?
        get() = media?.filter { it.collection_name == "profile_image" }?.map { it.url_thumb ?: it.url }

    /**
     * Coarser than RegistrationStatus: it has no NotVerifiedEmail and adds Unknown, which
     * fromDtoStatus returns for null or any unrecognised input.
     */
    enum class Status {
        NotRegistered,
        Registered,
        Deleted,
        Suspended,
        Unknown
    }

    enum class RegistrationStatus {
        NotVerifiedEmail,
        NotRegistered,
        Registered,
        Deleted,
        Suspended
    }

    enum class LikeStatus {
        LIKE, DISLIKE, MATCH
    }

    /**
     * stringName holds the same lowercase strings the fromDto mappers accept, for example
     * "nonbinary" for NOT_BINARY, while parcelling uses the constant's name instead. BOTH comes
     * only from fromDtoLookingForGender, and NOT_BINARY and OTHER only from fromDtoGender.
     */
    enum class Gender(val stringName: String) {
        MALE("male"),
        FEMALE("female"),
        NOT_BINARY("nonbinary"),
        OTHER("other"),
        BOTH("both")
    }

    /**
     * This write order is the wire format. createFromParcel must read the same fields in the same
     * order with the same encodings, so adding, removing or reordering a field needs the matching
     * change on both sides. Strings go through writeString, which accepts null itself, so they
     * carry no presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(fbUid)
        out.writeString(name)
        out.writeSerializable(birthDate)
        // Nullable Boolean encoding: a presence int, then the value only when present. Null writes
        // just 0; true writes 1 then 1; false writes 1 then 0. Every Boolean? below uses the same
        // pattern.
        if (ageHidden == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (ageHidden) 1 else 0)
        }
        out.writeString(bio)
        out.writeString(email)
        if (extendedGender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums are written by constant name and read back with valueOf, so renaming a
            // constant breaks reading a parcel that holds the old name.
            out.writeString(extendedGender.name)
        }
        // Lists are written as a count followed by each item. hobbies and languages are non-null,
        // so no presence flag comes before their counts, unlike media below.
        out.writeInt(hobbies.size)
        hobbies.forEach { o ->
            o.writeToParcel(out, flags)
        }
        out.writeInt(languages.size)
        languages.forEach { o ->
            o.writeToParcel(out, flags)
        }
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeInt(if (onlineStatus) 1 else 0)
        if (registrationStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(registrationStatus.name)
        }
        // Media has two prefixes: the presence flag, then the size. A null list writes a single 0;
        // an empty list writes 1 then 0, so the two read back differently.
        if (media == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(media.size)
            media.forEach { o ->
                o.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isFavorite) 1 else 0)
        if (likeStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(likeStatus.name)
        }
        out.writeInt(if (hasStory) 1 else 0)
        // writeStringList handles null itself by writing a -1 length, which createStringArrayList
        // turns back into null, so no presence flag is needed here.
        out.writeStringList(interestFor)
        out.writeInt(if (isNear) 1 else 0)
        if (lookingFor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(lookingFor.name)
        }
        if (distance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(distance)
        }
        out.writeInt(if (isVip) 1 else 0)
        out.writeString(storyThumb)
        if (storyMuted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storyMuted) 1 else 0)
        }
        out.writeString(chatId)
        if (wasRegistered == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (wasRegistered) 1 else 0)
        }
        if (isNew == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNew) 1 else 0)
        }
        if (isBoosted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isBoosted) 1 else 0)
        }
        if (socialNetworks == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            socialNetworks.writeToParcel(out, flags)
        }
        if (recentlyOnline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (recentlyOnline) 1 else 0)
        }
        if (gdprAccepted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (gdprAccepted) 1 else 0)
        }
        out.writeString(job)
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(gender.name)
        }
        // createdAt and birthDate go through Java serialization, which relies on the threetenbp
        // date types being Serializable. readSerializable returns an untyped object, hence the
        // casts on the read side.
        out.writeSerializable(createdAt)
    }

    /**
     * 0 because nothing written above is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads back exactly the sequence writeToParcel produced. Each read advances the parcel
     * position, so one read out of step shifts every later field.
     */
    class Creator : Parcelable.Creator<UserModel> {

        override fun createFromParcel(parcel: Parcel): UserModel {
            // Expects a non-null string, which writeToParcel supplies because id and fbUid are
            // non-null properties.
            val id = parcel.readString()!!
            val fbUid = parcel.readString()!!
            val name = parcel.readString()
            val birthDate = parcel.readSerializable() as LocalDate?
            val ageHidden = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val bio = parcel.readString()
            val email = parcel.readString()
            // Flag 0 means null; otherwise the enum name follows, and valueOf throws
            // IllegalArgumentException for a name that is not in Gender.
            val extendedGender: Gender? =
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!)
            // The count presizes the list and drives repeat. Each element is rebuilt by the
            // parcelize creator, which must consume exactly what HobbyModel.writeToParcel wrote.
            val hobbiesSize = parcel.readInt()
            val hobbies = ArrayList<HobbyModel>(hobbiesSize)
            repeat(hobbiesSize) { hobbies.add(parcelableCreator<HobbyModel>().createFromParcel(parcel)) }
            val languagesSize = parcel.readInt()
            val languages = ArrayList<LanguageModel>(languagesSize)
            repeat(languagesSize) { languages.add(parcelableCreator<LanguageModel>().createFromParcel(parcel)) }
            val location: LocationDto? =
                if (parcel.readInt() == 0) null else parcelableCreator<LocationDto>().createFromParcel(parcel)

            val onlineStatus = parcel.readInt() != 0
            val registrationStatus =
                if (parcel.readInt() == 0) null else RegistrationStatus.valueOf(parcel.readString()!!)
            val media: ArrayList<MediaModel>?
            if (parcel.readInt() == 0) {
                media = null
            } else {
                // Reached only when the presence flag was non-zero, so a mediaSize of 0 gives an
                // empty list, not null.
                val mediaSize = parcel.readInt()
                media = ArrayList(mediaSize)
                repeat(mediaSize) { media.add(MediaModel.CREATOR.createFromParcel(parcel)) }
            }
            val isFavorite = parcel.readInt() != 0
            val likeStatus = if (parcel.readInt() == 0) null else LikeStatus.valueOf(parcel.readString()!!)

            val hasStory = parcel.readInt() != 0
            // Returns null when the writer stored a null list.
            val interestFor: List<String>? = parcel.createStringArrayList()
            val isNear = parcel.readInt() != 0
            val lookingFor =
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!)

            // Same flag-then-value layout as the Booleans, with the value read as a double.
            val distance = if (parcel.readInt() == 0) null else parcel.readDouble()
            val isVip = parcel.readInt() != 0
            val storyThumb = parcel.readString()

            val storyMuted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val chatId = parcel.readString()

            val wasRegistered = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val isBoosted = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val socialNetworks =
                if (parcel.readInt() == 0) null else SocialNetworksModel.CREATOR.createFromParcel(parcel)
            val recentlyOnline = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val gdprAccepted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val job = parcel.readString()
            val gender = if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!)
            // A null written by writeSerializable reads back as null, so the nullable cast covers
            // both cases.
            val createdAt = parcel.readSerializable() as ZonedDateTime?

            return UserModel(
                id,
                fbUid,
                name,
                birthDate,
                ageHidden,
                bio,
                email,
                extendedGender,
                hobbies,
                languages,
                location,
                onlineStatus,
                registrationStatus,
                media,
                isFavorite,
                likeStatus,
                hasStory,
                interestFor,
                isNear,
                lookingFor,
                distance,
                isVip,
                storyThumb,
                storyMuted,
                chatId,
                wasRegistered,
                isNew,
                isBoosted,
                socialNetworks,
                recentlyOnline,
                gdprAccepted,
                job,
                gender,
                createdAt
            )
        }

        /**
         * Required by Parcelable.Creator for building arrays of this type; every entry starts as
         * null.
         */
        override fun newArray(i: Int): Array<UserModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()

        /**
         * Failures are handled differently by field. A malformed birth_date, or an unknown
         * registration, gender or like-status string, propagates out and fails the whole
         * conversion. A bad language entry is dropped, and a bad created_at becomes null.
         */
        fun fromDto(userDto: UserDto) = UserModel(
            userDto.id,
            userDto.fb_uid,
            userDto.name,
            userDto.birth_date?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) },
            userDto.age_is_hidden,
            userDto.bio,
            userDto.email,
            fromDtoGender(userDto.extendedGender),
            userDto.hobbies.map { HobbyModel(it.id, it.name) },
            userDto.language.mapNotNull { languageDto ->
                try {
                    // Each language is converted on its own. If fromTag throws, that entry is
                    // printed to standard output and mapped to null, which mapNotNull removes, so
                    // three languages with one bad tag give a two-element list.
                    LanguageModel.fromTag(languageDto.code, languageDto.level)
                } catch (e: Exception) {
                    println("Cannot parse Language! $e")
                    null
                }
            },
            userDto.location,
            userDto.online_status,
            fromDtoRegistrationStatus(userDto.registration_status),
            userDto.media?.map { MediaModel.fromDto(it) },
            userDto.is_favorite,
            fromDtoLikeStatus(userDto.like_status),
            userDto.has_story,
            userDto.hashtags,
            userDto.is_near,
            fromDtoLookingForGender(userDto.looking_for),
            userDto.distance,
            userDto.isVip,
            userDto.storyThumb,
            userDto.storyMuted,
            userDto.chatId,
            userDto.wasRegistered,
            userDto.isNew,
            userDto.isBoosted,
            userDto.socialNetworks?.let { SocialNetworksModel.fromDto(it) },
            userDto.recently_online,
            userDto.gdpr_accepted,
            userDto.job,
            fromDtoGender(userDto.gender),
            userDto.created_at?.let {
                val formatter = isoFormatter
                try {
                    // Parses with ZonedDateTime's default ISO zoned format, which needs an offset
                    // or zone; any failure yields null instead of an exception.
                    ZonedDateTime.parse(it)
                } catch (e: Exception) {
                    null
                }
            }
        )

        /**
         * Matches exact lowercase strings. Any other non-null value, including the same word in
         * other casing, throws IllegalArgumentException carrying the raw value, and fromDto does
         * not catch it.
         */
        fun fromDtoRegistrationStatus(registrationStatus: String?) = when (registrationStatus) {
            "registered" -> RegistrationStatus.Registered
            "notverifiedemail" -> RegistrationStatus.NotVerifiedEmail
            "notregistered" -> RegistrationStatus.NotRegistered
            "suspended" -> RegistrationStatus.Suspended
            "deleted" -> RegistrationStatus.Deleted
            null -> null
            else -> throw IllegalArgumentException(registrationStatus)
        }

        /**
         * Unlike the other mappers, this one never throws: null and every unrecognised string map
         * to Unknown.
         */
        fun fromDtoStatus(status: String?) = when (status) {
            "registered" -> Status.Registered
            "suspended" -> Status.Suspended
            "notregistered" -> Status.NotRegistered
            "deleted" -> Status.Deleted
            else -> Status.Unknown
        }

        /**
         * Accepts only the three lookingFor values, so "nonbinary" and "other" throw here even
         * though fromDtoGender accepts them. An empty string is treated like null.
         */
        private fun fromDtoLookingForGender(value: String?) = when (value) {
            "male" -> Gender.MALE
            "female" -> Gender.FEMALE
            "both" -> Gender.BOTH
            null -> null
            "" -> null
            else -> throw IllegalArgumentException(value)
        }

        /**
         * Used for both extendedGender and gender. "both" is not accepted here and throws.
         */
        private fun fromDtoGender(value: String?) = when (value) {
            "male" -> Gender.MALE
            "female" -> Gender.FEMALE
            "nonbinary" -> Gender.NOT_BINARY
            "other" -> Gender.OTHER
            null -> null
            "" -> null
            else -> throw IllegalArgumentException(value)
        }

        /**
         * Unlike the gender mappers, this one does not match an empty string, so it throws.
         */
        private fun fromDtoLikeStatus(likeStatus: String?) = when (likeStatus) {
            "like" -> LikeStatus.LIKE
            "match" -> LikeStatus.MATCH
            "dislike" -> LikeStatus.DISLIKE
            null -> null
            else -> throw IllegalArgumentException(likeStatus)
        }
    }
}
