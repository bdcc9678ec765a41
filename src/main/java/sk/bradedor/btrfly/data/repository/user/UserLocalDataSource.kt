/*
 * Contract for locally held user state: the current UserDto, an email string, a GPS permission
 * value, and blocked user ids.
 */
package sk.bradedor.btrfly.data.repository.user

import functional.Option
import io.reactivex.Observable
import sk.bradedor.btrfly.data.model.GPSPermissionEnum
import sk.bradedor.btrfly.data.model.UserDto

interface UserLocalDataSource {
    /**
     * The Option's content is itself nullable, so callers handle both an empty result and a null
     * value.
     */
    fun getUser(): Option<UserDto?>
    fun putUser(user: UserDto)
    fun invalidateUser()

    fun getFirebaseEmail(): Option<String?>
    fun putFirebaseEmail(email: String?)

    fun getActualLocationPermission(): GPSPermissionEnum
    fun setActualLocationPermission(newValue: GPSPermissionEnum)

    /**
     * Records a blocked id; blockedUserEvent is the Observable through which such ids can be
     * received.
     */
    fun blockedUser(userID: String)
    fun blockedUserEvent(): Observable<String>
}
