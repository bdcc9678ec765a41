/*
 * Holds one subscription record parsed by Gson; only expiration is nullable, while auto_renewing,
 * pending and active are non-null Booleans.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName as Json

data class SubscriptionDto(
    @field:Json("id") val id: String,
    @field:Json("product_id") val product_id: String,
    @field:Json("expiration") val expiration: String?,
    @field:Json("auto_renewing") val auto_renewing: Boolean,
    @field:Json("pending") val pending: Boolean,
    @field:Json("active") val active: Boolean
)
