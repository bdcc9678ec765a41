package sk.bradedor.btrfly.data.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key "access_token" differs from the Kotlin property name accessToken.
 */
data class TokenDto(
    @field:SerializedName("access_token") val accessToken: String
)
