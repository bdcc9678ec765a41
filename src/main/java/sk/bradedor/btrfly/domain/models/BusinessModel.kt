/*
 * Holds one business for the domain layer, built from a BusinessDto and passed between Android
 * components as a Parcelable. fromDto flattens the DTO's opening-hours maps into (day key, hours)
 * pairs, sums visit and event counts, and turns the [longitude, latitude] array into a LatLng.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order, and
 * each nullable number, flag and the hours list is preceded by a 0/1 presence marker. getOpenHours
 * then looks up one day's hours from the stored pairs.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import sk.bradedor.btrfly.data.model.BusinessDto

data class BusinessModel(
    val id: String,
    val name: String,
    val addressName: String,
    val titleImage: String? = null,
    val distance: Float,
    val likes: Long,
    val totalVisit: Int? = null,
    val finishEventCount: Int? = null,
    val upcomingEventCount: Int? = null,
    val totalEventCount: Int? = null,
    val like: Boolean? = null,
    val inVenue: Boolean? = null,
    val inBusiness: Boolean? = null,
    val isOpen: Boolean? = null,
    val hasStories: Boolean? = null,
    val otherStories: Int? = null,
    val venueLocation: LatLng? = null,
    val openHours: List<Pair<Int, List<OpeningHours>>>? = null,
    val telephone: String? = null,
    val instagram: String? = null,
    val facebook: String? = null,
    val web: String? = null,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BusinessModel> = object : Parcelable.Creator<BusinessModel> {
            // Mirrors writeToParcel field by field; a wrong read order shifts every later value.
            // For each nullable Int or Boolean it first reads the presence marker and reads a
            // value only when the marker is non-zero, so marker 0 consumes one int and marker 1
            // consumes two. The !! on id, name and addressName throws if a null string was read.
            override fun createFromParcel(source: Parcel): BusinessModel {
                return BusinessModel(
                    id = source.readString()!!,
                    name = source.readString()!!,
                    addressName = source.readString()!!,
                    titleImage = source.readString(),
                    distance = source.readFloat(),
                    likes = source.readLong(),
                    totalVisit = if (source.readInt() == 0) null else source.readInt(),
                    finishEventCount = if (source.readInt() == 0) null else source.readInt(),
                    upcomingEventCount = if (source.readInt() == 0) null else source.readInt(),
                    totalEventCount = if (source.readInt() == 0) null else source.readInt(),
                    like = when (source.readInt()) {
                        // A non-zero marker means one more int follows; that int becomes the flag,
                        // so the pair 1,0 gives false and 1,1 gives true.
                        0 -> null
                        else -> source.readInt() != 0
                    },
                    inVenue = if (source.readInt() == 0) null else source.readInt() != 0,
                    inBusiness = if (source.readInt() == 0) null else source.readInt() != 0,
                    isOpen = if (source.readInt() == 0) null else source.readInt() != 0,
                    hasStories = if (source.readInt() == 0) null else source.readInt() != 0,
                    otherStories = if (source.readInt() == 0) null else source.readInt(),
                    venueLocation = source.readParcelable(BusinessModel::class.java.classLoader),
                    openHours = if (source.readInt() == 0) null
                    else {
                        // The list size is written right after the marker, then each (day, hours)
                        // pair is read back as a serialized object.
                        val size = source.readInt()
                        val list = ArrayList<Pair<Int, List<OpeningHours>>>(size)
                        for (i in 0 until size) {
                            list.add(source.readSerializable() as Pair<Int, List<OpeningHours>>)
                        }
                        list
                    },
                    telephone = source.readString(),
                    instagram = source.readString(),
                    facebook = source.readString(),
                    web = source.readString()
                )
            }

            override fun newArray(size: Int): Array<BusinessModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Converts the network DTO; an empty address list makes the address[0] lookup throw.
         */
        fun fromDto(dto: BusinessDto): BusinessModel {
            // Starts as an empty list, so a model built here has an empty openHours rather than
            // null when the DTO has no opening hours.
            val hours = ArrayList<Pair<Int, List<OpeningHours>>>()
            if (dto.opening_hours != null) {
                // Each map adds one pair per key, with the key converted by toInt and a null hour
                // list becoming empty; for example, key 1 with two entries and key 2 with null
                // give (1, [two hours]) and (2, []).
                dto.opening_hours.map { map ->
                    map.keys.forEach { key ->
                        hours.add(Pair(
                            first = key.toInt(),
                            second = map[key].orEmpty().map { openingHourDto ->
                                OpeningHours(
                                    from = openingHourDto.from,
                                    to = openingHourDto.to,
                                )
                            }
                        ))
                    }
                }
            }

            // Missing counts are treated as 0, so totalVisit and totalEventCount are never null
            // here; current 3 and historical null give 3. A location array shorter than two
            // entries gives no LatLng, and [17.1, 48.1] becomes latitude 48.1, longitude 17.1.
            return BusinessModel(
                id = dto.id,
                name = dto.name,
                addressName = dto.address[0].city,
                titleImage = dto.title_image,
                distance = dto.distance,
                likes = dto.likes,
                finishEventCount = dto.finished_event_count,
                upcomingEventCount = dto.upcoming_event_count,
                totalVisit = (dto.current_visit_count ?: 0) + (dto.historical_visit_count ?: 0),
                totalEventCount = (dto.finished_event_count ?: 0) + (dto.upcoming_event_count ?: 0),
                like = dto.like,
                inVenue = dto.in_venue,
                inBusiness = dto.in_business,
                isOpen = dto.isOpen,
                hasStories = dto.has_stories,
                otherStories = dto.other_stories,
                openHours = hours,
                // venue_location holds [longitude, latitude]
                venueLocation = dto.venue_location?.let { if (it.size > 1) LatLng(it[1].toDouble(), it[0].toDouble()) else null },
                telephone = dto.telephone,
                instagram = dto.instagram,
                facebook = dto.facebook,
                web = dto.web,
            )
        }
    }

    /**
     * Returns the hours of the first pair whose key equals day; it returns null when openHours is
     * null or no pair matches, and an empty list when the day exists with no hours.
     */
    fun getOpenHours(day: Int): List<OpeningHours>? {
        return openHours?.firstOrNull { it.first == day }?.second
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(addressName)
        out.writeString(titleImage)
        out.writeFloat(distance)
        out.writeLong(likes)
        // Presence pattern used for every nullable Int and Boolean: 0 alone for null, or 1
        // followed by the value, so totalVisit 5 writes 1 then 5.
        if (totalVisit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalVisit)
        }
        if (finishEventCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(finishEventCount)
        }
        if (upcomingEventCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(upcomingEventCount)
        }
        if (totalEventCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalEventCount)
        }
        // Booleans are stored as 1 or 0 after the marker, which gives three states: null, false
        // and true.
        if (like == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (like) 1 else 0)
        }
        if (inVenue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (inVenue) 1 else 0)
        }
        if (inBusiness == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (inBusiness) 1 else 0)
        }
        if (isOpen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOpen) 1 else 0)
        }
        if (hasStories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasStories) 1 else 0)
        }
        if (otherStories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(otherStories)
        }
        // Uses LatLng's own Parcelable form, and createFromParcel reads it back with this class's
        // class loader.
        out.writeParcelable(venueLocation, flags)
        // Writes the marker, then the size, then each pair through Java serialization, matching
        // the loop in createFromParcel.
        if (openHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(openHours.size)
            openHours.forEach { item ->
                out.writeSerializable(item)
            }
        }
        // These nullable strings need no marker because writeString and readString carry null
        // themselves.
        out.writeString(telephone)
        out.writeString(instagram)
        out.writeString(facebook)
        out.writeString(web)
    }
}
