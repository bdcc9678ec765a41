/*
 * Holds search filter criteria and turns them into request arguments, where each get*Arg method
 * returns null when its criterion sets no restriction. As a Parcelable, writeToParcel and CREATOR
 * must handle the eight fields in the same order, writing each nullable primitive as a presence
 * flag followed by its value.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class FilterModel(
    var hasStory: Boolean?,
    var location: LatLng?,
    var locationStr: String?,
    private val radius: Int?,
    var online: Boolean?,
    var ageStart: Int?,
    var ageEnd: Int?,
    var newRadius: Int?
) : Parcelable {

    companion object {
        const val AGE_MINIMUM = 17
        const val AGE_MAXIMUM = 99

        const val RADIUS_MAXIMUM = 299
        const val RADIUS_OUT_RANGE = 300

        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = object : Parcelable.Creator<FilterModel> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads the fields in writeToParcel's order; a 0 flag yields null and skips the
                // value.
                FilterModel(
                    readInt().takeIf { it != 0 }?.let { readInt() != 0 },
                    readParcelable(FilterModel::class.java.classLoader),
                    readString(),
                    readInt().takeIf { it != 0 }?.let { readInt() },
                    readInt().takeIf { it != 0 }?.let { readInt() != 0 },
                    readInt().takeIf { it != 0 }?.let { readInt() },
                    readInt().takeIf { it != 0 }?.let { readInt() },
                    readInt().takeIf { it != 0 }?.let { readInt() }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FilterModel>(size)
        }

        /**
         * Centres the age range on the given age, 15 years each way, clamped to the limits: age 30
         * gives 17..45 (15 is raised to 17), age 90 gives 75..99, and null gives 17..99.
         */
        fun default(age: Int?) = FilterModel(
            null,
            null,
            null,
            null,
            false,
            age?.minus(15)?.takeIf { it >= AGE_MINIMUM } ?: AGE_MINIMUM,
            age?.plus(15)?.takeIf { it <= AGE_MAXIMUM } ?: AGE_MAXIMUM,
            RADIUS_OUT_RANGE
        )
    }

    fun getAgeArg(): String? {
        // A missing bound, a bound outside the limits or the full range 17..99 yields null; 20 and
        // 40 yield "20-40".
        return if (ageStart == null || ageEnd == null || ageStart!! < AGE_MINIMUM || ageEnd!! > AGE_MAXIMUM || (ageStart == AGE_MINIMUM && ageEnd == AGE_MAXIMUM)) {
            null
        } else {
            "$ageStart-$ageEnd"
        }
    }

    fun getOnlineArg(): Boolean? {
        return if (online != true) null else online
    }

    fun getRadiusArg(): Int? {
        // Stores the effective radius in newRadius as a side effect, so isEmpty also updates it; a
        // radius of 100 becomes 300, which is above RADIUS_MAXIMUM and returns null, while 50
        // returns 50.
        newRadius = if (radius != null && radius == 100) {
            RADIUS_OUT_RANGE
        } else {
            radius
        }
        return if (newRadius == null || newRadius!! > RADIUS_MAXIMUM) null else newRadius
    }

    fun isEmpty() = getAgeArg() == null && getRadiusArg() == null && getOnlineArg() == null && location == null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        hasStory.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        out.writeParcelable(location, flags)
        out.writeString(locationStr)
        radius.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        online.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        ageStart.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        ageEnd.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        newRadius.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
    }
}
