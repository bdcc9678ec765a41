/*
 * Holds one subscription read from a SubscriptionDto and passes it between Android components as a
 * Parcelable. fromDto maps the server's product id to a Product constant and parses the optional
 * expiration. writeToParcel and Creator move the four fields through a Parcel in one fixed order,
 * and Product supplies each sku and display-name resource.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import org.threeten.bp.ZonedDateTime
import app.image.isoFormatter
import sk.bradedor.btrfly.data.model.SubscriptionDto
import sk.simpleoffice.btrfly.app.R

data class SubscriptionModel(
    val id: String,
    val expiration: ZonedDateTime?,
    val product: Product,
    val autoRenewing: Boolean
) : Parcelable {

    fun getName(context: Context) = product.getString(context)

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // for a Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionModel> = Creator()

        // The raw id is compared with each InApp constant's server value, and any id not listed
        // falls back to UNKNOWN instead of failing.
        private fun fromDtoProduct(product: String): Product {
            return when(product) {
                InApp.BASIC_ONE_DAY.server -> Product.BASIC_ONE_DAY
                InApp.BASIC_RENEWABLE_ONE_MONTH.server -> Product.BASIC_RENEWABLE_ONE_MONTHS
                InApp.BASIC_RENEWABLE_THREE_MONTHS.server -> Product.BASIC_RENEWABLE_THREE_MONTHS
                InApp.BASIC_RENEWABLE_SIX_MONTHS.server -> Product.BASIC_RENEWABLE_SIX_MONTHS
                InApp.VIP_RENEWABLE_ONE_MONTH.server -> Product.VIP_RENEWABLE_ONE_MONTHS
                InApp.VIP_RENEWABLE_THREE_MONTHS.server -> Product.VIP_RENEWABLE_THREE_MONTHS
                InApp.VIP_RENEWABLE_SIX_MONTHS.server -> Product.VIP_RENEWABLE_SIX_MONTHS
                else -> Product.UNKNOWN
            }
        }

        // A null dto gives null and a null expiration stays null. A present expiration must be an
        // ISO-8601 date-time with an offset or zone, because ZonedDateTime.parse throws
        // DateTimeParseException otherwise.
        fun fromDto(dto: SubscriptionDto?): SubscriptionModel? {
            return if (dto == null) null
            else
                SubscriptionModel(
                    id = dto.id,
                    expiration = dto.expiration?.let {
                        // The formatter is not passed to parse, so the string is parsed by
                        // ZonedDateTime.parse alone.
                        val formatter = isoFormatter
                        ZonedDateTime.parse(it)
                    },
                    product = fromDtoProduct(dto.product_id),
                    autoRenewing = dto.auto_renewing
                )
        }
    }

    /**
     * The order here is id, expiration, product name, then autoRenewing as 1 or 0.
     * createFromParcel reads the fields back in the same order, so any change must be made in both
     * places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeSerializable(expiration)
        writeString(product.name)
        writeInt(if (autoRenewing) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<SubscriptionModel> {
        /**
         * Product.valueOf rebuilds the constant from the enum name written by writeToParcel and
         * throws IllegalArgumentException for a name that is not a constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            SubscriptionModel(
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime?,
                Product.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<SubscriptionModel>(size)
    }

    /**
     * Each constant pairs the sku of its InApp entry with the string resource that getString
     * resolves, and UNKNOWN is the fallback chosen by fromDtoProduct.
     */
    enum class Product(val sku: String, @StringRes val nameRes: Int) {
        BASIC_ONE_DAY(InApp.BASIC_ONE_DAY.sku, R.string.one_day_name),
        BASIC_RENEWABLE_ONE_MONTHS(InApp.BASIC_RENEWABLE_ONE_MONTH.sku, R.string.basic_one_name),
        BASIC_RENEWABLE_THREE_MONTHS(InApp.BASIC_RENEWABLE_THREE_MONTHS.sku, R.string.basic_three_name),
        BASIC_RENEWABLE_SIX_MONTHS(InApp.BASIC_RENEWABLE_SIX_MONTHS.sku, R.string.basic_six_name),
        VIP_RENEWABLE_ONE_MONTHS(InApp.VIP_RENEWABLE_ONE_MONTH.sku, R.string.vip_one_name),
        VIP_RENEWABLE_THREE_MONTHS(InApp.VIP_RENEWABLE_THREE_MONTHS.sku, R.string.vip_three_name),
        VIP_RENEWABLE_SIX_MONTHS(InApp.VIP_RENEWABLE_SIX_MONTHS.sku, R.string.vip_six_name),
        UNKNOWN("", R.string.unknown);

        fun getString(context: Context): String {
            return context.getString(nameRes)
        }
    }
}
