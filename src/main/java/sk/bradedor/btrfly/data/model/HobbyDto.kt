/*
 * Holds one hobby read from JSON; created_at and updated_at stay raw, unparsed strings.
 */
package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

data class HobbyDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("created_at") val created_at: String,
    @SerializedName("updated_at") val updated_at: String
)
