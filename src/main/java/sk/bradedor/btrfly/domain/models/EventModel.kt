/*
 * Holds one event for display, built from an EventDto or rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order, and the date travels as a Serializable
 * LocalDateTime.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDateTime
import sk.bradedor.btrfly.core.parseLocalDateTime

import sk.bradedor.btrfly.data.model.BusinessAddressDto
import sk.bradedor.btrfly.data.model.EventDto

data class EventModel(
        val id: String,
        val name: String,
        val addressName: String,
        val titleImage: String?,
        val distance: Float,
        val date: LocalDateTime
) : Parcelable {
    /**
     * Reads fields in write order; only titleImage may come back null, and the other strings are
     * asserted non-null.
     */
    constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            addressName = parcel.readString()!!,
            titleImage = parcel.readString(),
            distance = parcel.readFloat(),
            date = parcel.readSerializable() as LocalDateTime
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(addressName)
        parcel.writeString(titleImage)
        parcel.writeFloat(distance)
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Maps the transfer object, taking the city of the first address, which must exist and be
         * a BusinessAddressDto or the access throws, and converting dto.date with
         * parseLocalDateTime.
         */
        fun fromDto(dto: EventDto) = EventModel(
                id = dto.id,
                name = dto.name,
                addressName = (dto.address[0] as BusinessAddressDto).city,
                titleImage = dto.title_image?.url,
                distance = dto.distance,
                date = dto.date.parseLocalDateTime()
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventModel> {
            override fun createFromParcel(parcel: Parcel) = EventModel(parcel)

            override fun newArray(size: Int): Array<EventModel?> = arrayOfNulls(size)
        }
    }

}
