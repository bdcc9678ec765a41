/*
 * Keeps the current user as a Gson JSON string in the app's default shared preferences, along with
 * a stored email and the last known location permission. Blocked-user ids are relayed through an
 * in-memory event stream instead of being stored. Every write ends with commit, so it is applied
 * synchronously before the method returns. invalidateUser clears the user and the email but leaves
 * the location permission in place. A blocked-user id reaches only the subscribers present at that
 * moment; with none, it is dropped.
 */
package sk.bradedor.btrfly.data.repository.user

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import functional.None
import functional.Option
import functional.Some
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import sk.bradedor.btrfly.data.model.GPSPermissionEnum
import sk.bradedor.btrfly.data.model.UserDto

class UserSharedPreferencesDataSource(
    ctx: Context,
    private val gson: Gson
) : UserLocalDataSource {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)

    override fun getUser(): Option<UserDto?> =
        if (prefs.contains(USER)) {
            // The !! throws if the stored text parses to null, as an empty string does with Gson,
            // rather than returning Some(null).
            Some(gson.fromJson<UserDto>(prefs.getString(USER, "") ?: "", UserDto::class.java)!!)
        } else
            None

    override fun putUser(user: UserDto) {
        with(prefs.edit()) {
            putString(USER, gson.toJson(user))
            commit()
        }
    }

    override fun invalidateUser() {
        with(prefs.edit()) {
            remove(USER)
            remove(EMAIL_USER)
            commit()
        }
    }

    /**
     * Returns None when the key was never written, but Some(null) when it was written blank,
     * since putFirebaseEmail stores null as an empty string.
     */
    override fun getFirebaseEmail(): Option<String?> =
        if (prefs.contains(EMAIL_USER)) {
            val email = prefs.getString(EMAIL_USER, "")
            if (email != null && email.isNotBlank()) Some(email) else Some(null)
        } else
            None

    override fun putFirebaseEmail(email: String?) {
        with(prefs.edit()) {
            putString(EMAIL_USER, email ?: "")
            commit()
        }
    }

    override fun setActualLocationPermission(newValue: GPSPermissionEnum) {
        with(prefs.edit()) {
            putString(LOCATION_PERMISSION_USER, newValue.toString())
            commit()
        }
    }

    override fun getActualLocationPermission(): GPSPermissionEnum {
        return if (prefs.contains(LOCATION_PERMISSION_USER)) {
            // valueOf throws IllegalArgumentException when the stored name matches no
            // GPSPermissionEnum constant. Only a null string falls back to UNKNOWN.
            GPSPermissionEnum.valueOf(prefs.getString(LOCATION_PERMISSION_USER, "") ?: return GPSPermissionEnum.UNKNOWN)
        } else
            GPSPermissionEnum.UNKNOWN
    }

    // set only while the shared stream has subscribers
    private var blockedUserEventEmitter: ObservableEmitter<String>? = null
    /**
     * publish().refCount() shares one upstream among all subscribers. The create block runs when
     * the first subscriber arrives, and the cancellable clears the emitter after the last one
     * leaves, so a later subscriber gets a fresh emitter.
     */
    private val blockedUserEvent by lazy {
        Observable.create<String> { emitter ->
            blockedUserEventEmitter = emitter
            emitter.setCancellable {
                blockedUserEventEmitter = null
            }
        }.publish().refCount()
    }

    override fun blockedUser(userID: String) {
        // Emits on the caller's thread.
        blockedUserEventEmitter?.onNext(userID)
    }

    override fun blockedUserEvent(): Observable<String> = blockedUserEvent
}

private const val USER = "user"

private const val EMAIL_USER = "email_user"

private const val LOCATION_PERMISSION_USER = "location_permission_user"
