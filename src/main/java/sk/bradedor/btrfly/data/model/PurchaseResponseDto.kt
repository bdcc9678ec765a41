/*
 * Wraps the JSON object under the key response as a string-to-string map built by Gson.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class PurchaseResponseDto(
    @SerializedName("response")
    val response: Map<String, String>
)
