package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * A hobby of the user being created, by name.
 */
data class CreateHobbyDto(
    @SerializedName("name") val name: String
)
