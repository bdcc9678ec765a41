/*
 * Carries the six arguments of the user detail screen and converts them to and from a Bundle under
 * snake_case keys. toBundle writes each property under its key, and fromBundle reads the same keys
 * back. fromBundle requires every key to be present, even for the nullable properties, and throws
 * IllegalArgumentException otherwise. The key strings are written separately in each method, so
 * renaming a key means changing it in both places.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserDetailFragmentArgs(
    val userId: String,
    val userAvatar: String?,
    val userName: String,
    val userDistance: String?,
    val userOnline: Boolean,
    val fromNearby: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("user_id", this.userId)
        result.putString("user_avatar", this.userAvatar)
        result.putString("user_name", this.userName)
        result.putString("user_distance", this.userDistance)
        result.putBoolean("user_online", this.userOnline)
        result.putBoolean("from_nearby", this.fromNearby)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDetailFragmentArgs {
            // Sets the class loader the Bundle uses to unparcel its values, and does so before the
            // first value is read.
            bundle.classLoader = UserDetailFragmentArgs::class.java.classLoader
            val __userId : String
            // user_id is strict in two ways. A missing key throws, and a key mapped to null also
            // throws, with a different message for each case.
            if (bundle.containsKey("user_id")) {
                __userId = bundle.getString("user_id") ?:
                    throw IllegalArgumentException("Argument \"user_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
            }
            val __userAvatar : String?
            if (bundle.containsKey("user_avatar")) {
                // The avatar may be null, but its key must still exist. A bundle from toBundle
                // always has the key, because putString stores a null value under it as well.
                __userAvatar = bundle.getString("user_avatar")
            } else {
                throw IllegalArgumentException("Required argument \"user_avatar\" is missing and does not have an android:defaultValue")
            }
            val __userName : String
            if (bundle.containsKey("user_name")) {
                __userName = bundle.getString("user_name") ?:
                    throw IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"user_name\" is missing and does not have an android:defaultValue")
            }
            val __userDistance : String?
            if (bundle.containsKey("user_distance")) {
                __userDistance = bundle.getString("user_distance")
            } else {
                throw IllegalArgumentException("Required argument \"user_distance\" is missing and does not have an android:defaultValue")
            }
            val __userOnline : Boolean
            if (bundle.containsKey("user_online")) {
                // The containsKey check is what makes a missing flag fail, because getBoolean
                // alone would quietly return false.
                __userOnline = bundle.getBoolean("user_online")
            } else {
                throw IllegalArgumentException("Required argument \"user_online\" is missing and does not have an android:defaultValue")
            }
            val __fromNearby : Boolean
            if (bundle.containsKey("from_nearby")) {
                __fromNearby = bundle.getBoolean("from_nearby")
            } else {
                throw IllegalArgumentException("Required argument \"from_nearby\" is missing and does not have an android:defaultValue")
            }
            // The values go into the constructor in declaration order, so a bundle from toBundle
            // comes back as an equal instance.
            return UserDetailFragmentArgs(__userId, __userAvatar, __userName, __userDistance,
                    __userOnline, __fromNearby)
        }
    }
}
