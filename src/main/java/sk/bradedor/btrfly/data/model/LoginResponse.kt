package sk.bradedor.btrfly.data.model

import kj.b_2

/**
 * Field name matches the JSON key, so renaming keeps serialization via annotation.
 */
data class LoginResponse(
    @b_2("access_token")
    val access_token: String
)
