package sk.bradedor.btrfly.data.repository.user

import q4.c_2
import sk.bradedor.btrfly.data.model.GPSPermissionEnum
import sk.bradedor.btrfly.data.model.UserDto
import tl.h_2

/**
 * Local store of the signed-in user, stored email, location permission and blocked users.
 */
interface UserLocalDataSource {
    fun getUser(): c_2<UserDto?>
    fun putUser(user: UserDto)
    fun invalidateUser()

    fun getFirebaseEmail(): c_2<String?>
    fun putFirebaseEmail(email: String)

    var actualLocationPermission: GPSPermissionEnum

    /**
     * Marks a user as blocked; blockedUserEvent emits the blocked user ids.
     */
    fun blockedUser(userId: String)
    fun blockedUserEvent(): h_2<String>
}
