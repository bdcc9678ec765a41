package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Both tokens are non-null, so sign-in cannot be built without an FCM token.
 */
data class SignInDto(
    @b_2("token")
    val token: String,
    @b_2("fcm_token")
    val fcm_token: String
)
