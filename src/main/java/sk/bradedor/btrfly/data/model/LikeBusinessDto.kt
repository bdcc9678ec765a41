/*
 * Carries a business_id and a like flag that can be true or false.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class LikeBusinessDto(
    @SerializedName("business_id") val business_id: String,
    @SerializedName("like") val like: Boolean
)
