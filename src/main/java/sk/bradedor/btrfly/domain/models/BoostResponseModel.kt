/*
 * Carries the remaining boost count and expiry, built from a DTO and passed between components as
 * a Parcelable. isBoostActive is true only when expiration is strictly after now. A null
 * expiration falls back to -1, so it reads as inactive.
 */
package sk.bradedor.btrfly.domain.models

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime
import sk.bradedor.btrfly.data.model.BoostResponseDto

data class BoostResponseModel(
    val count: Int?,
    val expiration: ZonedDateTime?
): Parcelable {
    companion object {
        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR = object : Parcelable.Creator<BoostResponseModel> {
            override fun createFromParcel(parcel: Parcel): BoostResponseModel {
                return BoostResponseModel(
                    count = if (parcel.readInt() != 0) parcel.readInt() else null,
                    expiration = parcel.readSerializable() as ZonedDateTime?
                )
            }

            override fun newArray(size: Int): Array<BoostResponseModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A missing DTO means no boosts: count 0 and no expiry. Expiration text goes through
         * ZonedDateTime.parse, which throws on text it cannot read.
         */
        fun fromDto(dto: BoostResponseDto?): BoostResponseModel {
            if (dto == null) {
                return BoostResponseModel(0, null)
            }
            return BoostResponseModel(
                count = dto.count,
                expiration = dto.expiration?.let { ZonedDateTime.parse(it) }
            )
        }
    }

    /**
     * Outcome of the boost that ended before this response was loaded, else null. It is set by
     * the dashboard after loading and is not part of the parcel.
     */
    var status: EStatus? = null

    /**
     * If boost is still active
     **/
    fun isBoostActive(): Boolean = expiration?.compareTo(ZonedDateTime.now()) ?: -1 > 0

    override fun describeContents() = 0

    /**
     * Layout: a presence flag, then count, then expiration as a Serializable. status is not
     * written, so it is null after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeSerializable(expiration)
    }
}
