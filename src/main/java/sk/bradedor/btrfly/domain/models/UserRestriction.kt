package sk.bradedor.btrfly.domain.models

/**
 * Defaults to UserStatus.NONE when no status is supplied.
 */
data class UserRestriction(
    val userStatus: UserStatus = UserStatus.NONE
)
