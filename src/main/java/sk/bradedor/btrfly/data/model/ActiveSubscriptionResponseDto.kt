/*
 * Gson maps a response's subscription array into a list of SubscriptionDto.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class ActiveSubscriptionResponseDto(
    @SerializedName("subscription") val subscription: List<SubscriptionDto>
)
