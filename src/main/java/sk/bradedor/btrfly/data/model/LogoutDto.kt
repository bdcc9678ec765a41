package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Carries the push token sent with logout, named exactly as the JSON key.
 */
data class LogoutDto(
    @b_2("fcm_token")
    val fcm_token: String
)
