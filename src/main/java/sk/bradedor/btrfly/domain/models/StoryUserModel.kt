/*
 * Builds the user record shown with stories, either from a network DTO or from a full UserModel,
 * plus a fixed placeholder for ad slots. It also carries that record between Android components
 * through a Parcel or Java serialization. The companion mappers turn nullable DTO flags into plain
 * booleans and translate like-status strings into enum values. CREATOR reads fields back in
 * exactly the order writeToParcel writes them, with an int presence flag before each nullable
 * primitive or enum. Derived properties give the age, a name-and-age label and a localized
 * distance string.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.format.DateTimeFormatter
import java.io.Serializable
import sk.bradedor.btrfly.data.model.StoryUserDto
import sk.simpleoffice.btrfly.app.R

/**
 * isFavorite is the only var, so it can change after construction. Because it takes part in the
 * generated equals and hashCode, changing it also changes equality and hashing.
 */
data class StoryUserModel(
    val id: String, // For advetisements ("Ad")
    val fbUid: String?,
    val name: String,
    val birthDate: LocalDate?,
    val onlineStatus: Boolean?,
    val avatar: String?,
    val ageVisible: Boolean = true,
    val distance: Double?,
    val hoursAgo: Int?,
    val meetCreatedAt: String?,
    val matchedBy: String?,
    val otherStories: Int?,
    val likeStatus: LikeStatus?,
    val hasStory: Boolean = false,
    val isNear: Boolean = false,
    val isVip: Boolean?,
    val stories: List<StoryModel>?,
    var isFavorite: Boolean?,
    val chatId: String?,
    val isNew: Boolean = false,
    val isBoosted: Boolean = false,
    val recentlyOnline: Boolean,
    val status: UserModel.Status?,
    val job: String?
) : Parcelable, Serializable {
    companion object {
        /**
         * The optional arguments fill fields the DTO lacks or may override. For hasStory, the
         * override wins when it is non-null. For isNear, the DTO value wins and the argument is
         * used only when is_near is null; when both are null the result is false. ageVisible is
         * true exactly when birth_date is present.
         */
        fun fromDto(
            userDto: StoryUserDto,
            overrideHasStory: Boolean? = null,
            meetCreatedAt: String? = null,
            matchedBy: String? = null,
            isNear: Boolean? = null
        ): StoryUserModel {
            return StoryUserModel(
                id = userDto.id,
                fbUid = userDto.fb_uid,
                name = userDto.name,
                birthDate = userDto.birth_date?.let {
                    // The date must match the four-digit year, two-digit month and two-digit day
                    // pattern. Any other form, such as "05/01/2001", makes parse throw, and the
                    // whole mapping fails.
                    LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                },
                onlineStatus = userDto.online_status,
                avatar = userDto.avatar,
                ageVisible = userDto.birth_date != null,
                distance = userDto.distance,
                hoursAgo = userDto.hours_ago,
                meetCreatedAt = meetCreatedAt,
                matchedBy = matchedBy,
                otherStories = userDto.other_stories,
                likeStatus = fromDtoLikeStatus(userDto.like_status),
                hasStory = overrideHasStory ?: (userDto.has_story == true) == true,
                isNear = (userDto.is_near ?: isNear) == true,
                isVip = userDto.isVip,
                stories = userDto.stories?.map(StoryModel.Companion::fromDto),
                isFavorite = userDto.is_favorite,
                chatId = userDto.chatId,
                isNew = userDto.isNew ?: false,
                isBoosted = userDto.isBoosted ?: false,
                recentlyOnline = userDto.recentlyOnline ?: false,
                status = UserModel.fromDtoStatus(userDto.status),
                job = userDto.job
            )
        }

        /**
         * Matching is exact and case-sensitive. null stays null, but any other unknown text, such
         * as "Like", throws with that text as the message and aborts fromDto.
         */
        private fun fromDtoLikeStatus(likeStatus: String?): LikeStatus? {
            return when (likeStatus) {
                "like" -> LikeStatus.LIKE
                "dislike" -> LikeStatus.DISLIKE
                "match" -> LikeStatus.MATCH
                null -> null
                else -> throw IllegalArgumentException(likeStatus)
            }
        }

        /**
         * Feed-only data (distance, hoursAgo, stories, status and similar) becomes null here. The
         * avatar uses the thumbnail. Age stays visible unless ageHidden is exactly true, so a null
         * ageHidden counts as visible.
         */
        fun fromUserModel(userModel: UserModel): StoryUserModel = StoryUserModel(
            id = userModel.id,
            fbUid = userModel.fbUid,
            name = userModel.name ?: "",
            birthDate = userModel.birthDate,
            onlineStatus = userModel.onlineStatus,
            avatar = userModel.avatarThumb,
            ageVisible = userModel.ageHidden != true,
            distance = null,
            hoursAgo = null,
            meetCreatedAt = null,
            matchedBy = null,
            otherStories = null,
            likeStatus = when (userModel.likeStatus) {
                // The when covers every constant plus null without an else, so adding a constant
                // to UserModel.LikeStatus stops this from compiling until it is mapped.
                UserModel.LikeStatus.MATCH -> LikeStatus.MATCH
                UserModel.LikeStatus.LIKE -> LikeStatus.LIKE
                UserModel.LikeStatus.DISLIKE -> LikeStatus.DISLIKE
                null -> null
            },
            hasStory = userModel.hasStory,
            isNear = userModel.isNear,
            isVip = userModel.isVip,
            stories = null,
            isFavorite = userModel.isFavorite,
            chatId = userModel.chatId,
            isNew = userModel.isNew ?: false,
            isBoosted = userModel.isBoosted ?: false,
            recentlyOnline = userModel.recentlyOnline ?: false,
            status = null,
            job = userModel.job
        )

        /**
         * The getter builds a new instance on every read. Two reads give distinct objects that are
         * still equal under data class equality. isNew and isBoosted take their false defaults.
         */
        val adUser: StoryUserModel get() = StoryUserModel(
            id = "Ad",
            fbUid = "Ad",
            name = "",
            birthDate = null,
            onlineStatus = false,
            avatar = null,
            ageVisible = false,
            distance = null,
            hoursAgo = null,
            meetCreatedAt = null,
            matchedBy = null,
            otherStories = null,
            likeStatus = null,
            hasStory = true,
            isNear = false,
            isVip = false,
            stories = null,
            isFavorite = null,
            chatId = null,
            recentlyOnline = false,
            status = null,
            job = null
        )

        /**
         * Any difference in field order or presence flags from writeToParcel shifts every later
         * read. For example, onlineStatus false is written as 1 then 0, so reading the flag 1 and
         * then 0 gives false.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryUserModel> {
            override fun createFromParcel(parcel: Parcel): StoryUserModel {
                // Kotlin evaluates named arguments in the order they appear at the call site, so
                // this argument list must stay in the same order as the writes.
                return StoryUserModel(
                    id = parcel.readString()!!,
                    fbUid = parcel.readString(),
                    name = parcel.readString()!!,
                    birthDate = parcel.readSerializable() as LocalDate?,
                    onlineStatus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    avatar = parcel.readString(),
                    ageVisible = parcel.readInt() != 0,
                    distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    hoursAgo = if (parcel.readInt() == 0) null else parcel.readInt(),
                    meetCreatedAt = parcel.readString(),
                    matchedBy = parcel.readString(),
                    otherStories = if (parcel.readInt() == 0) null else parcel.readInt(),
                    likeStatus = if (parcel.readInt() == 0) null else LikeStatus.valueOf(
                        parcel.readString()!!
                    ),
                    hasStory = parcel.readInt() != 0,
                    isNear = parcel.readInt() != 0,
                    isVip = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    stories = if (parcel.readInt() != 0) {
                        // The count is read first, then each story is read through
                        // StoryModel.CREATOR, mirroring the size-then-forEach writes.
                        val size = parcel.readInt()
                        List(size) { StoryModel.CREATOR.createFromParcel(parcel) }
                    } else {
                        null
                    },
                    isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    chatId = parcel.readString(),
                    isNew = parcel.readInt() != 0,
                    isBoosted = parcel.readInt() != 0,
                    recentlyOnline = parcel.readInt() != 0,
                    status = if (parcel.readInt() == 0) null else UserModel.Status.valueOf(
                        parcel.readString()!!
                    ),
                    job = parcel.readString()
                )
            }

            // The array starts with every slot null, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<StoryUserModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Whole years between the birth date and the current date
    val age: Int
        get() {
            // The end date comes from the system clock in the default time zone. A birthday one
            // day away still yields the previous year's count.
            return Period.between(birthDate, LocalDate.now()).years
        }

    val nameWithAge: String
        get() {
            // The label depends only on birthDate, giving a name followed by ", 27" for a
            // 27-year-old, or the bare name.
            if (birthDate == null) return name
            return "$name, $age"
        }

    fun getFormattedDistance(context: Context): String {
        return distance?.let {
            // The distance is divided by 1000 as a float before formatting, so 2500.0 is passed as
            // 2.5. A null distance gives the not_available string instead.
            context.getString(R.string.match_distance, distance.toFloat() / 1000)
        } ?: context.getString(R.string.not_available)
    }

    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written directly. Nullable Booleans, numbers and enums are written as 0
     * alone for null, or 1 followed by the value. Enums are stored by name and restored with
     * valueOf, so renaming a constant breaks reading of older parcels.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fbUid)
        dest.writeString(name)
        // birthDate goes through Java serialization and is cast back to LocalDate on read.
        dest.writeSerializable(birthDate)
        if (onlineStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (onlineStatus) 1 else 0)
        }
        dest.writeString(avatar)
        dest.writeInt(if (ageVisible) 1 else 0)
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance)
        }
        if (hoursAgo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hoursAgo)
        }
        dest.writeString(meetCreatedAt)
        dest.writeString(matchedBy)
        if (otherStories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(otherStories)
        }
        if (likeStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(likeStatus.name)
        }
        dest.writeInt(if (hasStory) 1 else 0)
        dest.writeInt(if (isNear) 1 else 0)
        if (isVip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVip) 1 else 0)
        }
        if (stories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stories.size)
            stories.forEach { storyModel ->
                storyModel.writeToParcel(dest, flags)
            }
        }
        // The var is copied into a local so the null check smart-casts; a mutable property cannot
        // be smart-cast.
        val favorite = isFavorite
        if (favorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favorite) 1 else 0)
        }
        dest.writeString(chatId)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (isBoosted) 1 else 0)
        dest.writeInt(if (recentlyOnline) 1 else 0)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeString(job)
    }

    /**
     * LikeStatus mirrors UserModel.LikeStatus but is a separate type. It is filled from strings in
     * fromDtoLikeStatus, from the other enum in fromUserModel, and from its name in CREATOR.
     */
    enum class LikeStatus {
        LIKE,
        DISLIKE,
        MATCH
    }
}
