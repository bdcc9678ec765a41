package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * The b_2 key "access_token" differs from the Kotlin property name accessToken.
 */
data class TokenDto(
    @field:b_2("access_token") val accessToken: String
)
