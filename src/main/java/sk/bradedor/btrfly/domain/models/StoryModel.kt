/*
 * App model of one story, built from StoryDto by fromDto, with its text overlays turned into
 * StoryTextModel. writeToParcel and CREATOR write and read the same fields in the same order. A
 * field added to the constructor therefore needs a matching write and read at the same position in
 * both. isLiked and isDeleted are var and can change after creation.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import sk.bradedor.btrfly.data.model.StoryDto
import sk.bradedor.btrfly.data.model.StoryTextDto

/**
 * isDeleted does not come from the server; fromDto leaves it false.
 */
data class StoryModel(
    val id: String,
    val url: String,
    val media_type: MediaType,
    val originalWidth: Int?,
    val originalHeight: Int?,
    val text: List<StoryTextModel>?,
    val count: Int,
    val likeCount: Int,
    val likeStatus: Boolean,
    var isLiked: Boolean,
    val createdAt: String?,
    var isDeleted: Boolean = false
) : Parcelable, Serializable {

    companion object {
        /**
         * Missing counts become 0 and missing flags become false; text stays null when the server
         * sends none.
         */
        fun fromDto(dto: StoryDto): StoryModel {
            return StoryModel(
                id = dto.id,
                url = dto.url,
                media_type = fromDtoMediaType(dto.media_type),
                originalWidth = dto.original_width,
                originalHeight = dto.original_height,
                text = dto.text?.map { fromTextDto(it) },
                count = dto.seen_count ?: 0,
                likeCount = dto.like_count ?: 0,
                likeStatus = dto.like_status ?: false,
                isLiked = dto.is_liked ?: false,
                createdAt = dto.created_at
            )
        }

        // Anything other than "video" is shown as an image.
        private fun fromDtoMediaType(mediaType: String?): MediaType {
            return when (mediaType) {
                "video" -> MediaType.VIDEO
                else -> MediaType.IMAGE
            }
        }

        private fun fromTextDto(dto: StoryTextDto): StoryTextModel = StoryTextModel(
            a = dto.rotation,
            b = dto.scale,
            x = dto.x,
            y = dto.y,
            tx = dto.tx,
            ty = dto.ty,
            align = dto.align,
            background_color = dto.background_color,
            font_color = dto.font_color,
            text = dto.text
        )

        /**
         * Inverse of fromTextDto, sending a back to rotation and b back to scale; a null list
         * gives null. As an extension inside the companion, it is in scope only where the
         * companion's members are.
         */
        fun List<StoryTextModel>?.toDto(): List<StoryTextDto>? = this?.map {
            StoryTextDto(
                rotation = it.a,
                scale = it.b,
                x = it.x,
                y = it.y,
                tx = it.tx,
                ty = it.ty,
                align = it.align,
                background_color = it.background_color,
                font_color = it.font_color,
                text = it.text
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryModel> {
            // Reads mirror writeToParcel in the same order.
            override fun createFromParcel(parcel: Parcel): StoryModel {
                return StoryModel(
                    id = parcel.readString()!!,
                    url = parcel.readString()!!,
                    media_type = MediaType.valueOf(parcel.readString()!!),
                    originalWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                    originalHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                    text = parcel.createTypedArrayList(StoryTextModel.CREATOR),
                    count = parcel.readInt(),
                    likeCount = parcel.readInt(),
                    likeStatus = parcel.readInt() != 0,
                    isLiked = parcel.readInt() != 0,
                    createdAt = parcel.readString(),
                    isDeleted = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StoryModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        // Written as the enum name, which MediaType.valueOf turns back into the constant.
        dest.writeString(media_type.name)
        if (originalWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalWidth)
        }
        if (originalHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalHeight)
        }
        dest.writeTypedList(text)
        dest.writeInt(count)
        dest.writeInt(likeCount)
        // Booleans travel as 1 or 0 and are read back as nonzero.
        dest.writeInt(if (likeStatus) 1 else 0)
        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeString(createdAt)
        dest.writeInt(if (isDeleted) 1 else 0)
    }

    enum class MediaType {
        IMAGE,
        VIDEO
    }
}
