/*
 * Holds the user-detail screen's navigation arguments and converts them to and from a Bundle under
 * fixed snake_case keys. Reading from a bundle requires the "user_id" key, though its value may be
 * null. Every other missing key gets the same default as the constructor. Writing puts all
 * fourteen keys, so writing and then reading back gives equal args.
 */
package app.ui.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Defaults matter because fromBundle copies them for absent keys. Note that userOnline defaults to
 * true, while every other flag defaults to false and every number to 0.
 */
data class UserDetailFragmentArgs(
    val userId: String?,
    val fromNearby: Boolean = false,
    val isNew: Boolean = false,
    val isBoosted: Boolean = false,
    val isVip: Boolean = false,
    val imageHeight: Int = 0,
    val imageWidth: Int = 0,
    val userAvatar: String? = null,
    val userName: String? = null,
    val userAge: Int = 0,
    val userDistance: String? = null,
    val userOnline: Boolean = true,
    val myProfile: Boolean = false,
    val userJob: String? = null
) : NavArgs {
    companion object {
        /**
         * Lets Java callers use UserDetailFragmentArgs.fromBundle(bundle) without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserDetailFragmentArgs {
            // Set before any value is read, so that unparcelling the bundle's contents uses this
            // class's loader.
            bundle.classLoader = UserDetailFragmentArgs::class.java.classLoader
            // Each field checks containsKey instead of trusting the getter's own fallback. For
            // example, a bundle without "user_online" yields true here, where getBoolean alone
            // would give false. If "user_id" is missing, this throws IllegalArgumentException. If
            // the key is present with a null value, userId is simply null.
            return UserDetailFragmentArgs(
                fromNearby = if (bundle.containsKey("from_nearby")) bundle.getBoolean("from_nearby") else false,
                isNew = if (bundle.containsKey("is_new")) bundle.getBoolean("is_new") else false,
                isBoosted = if (bundle.containsKey("is_boosted")) bundle.getBoolean("is_boosted") else false,
                isVip = if (bundle.containsKey("is_vip")) bundle.getBoolean("is_vip") else false,
                imageHeight = if (bundle.containsKey("image_height")) bundle.getInt("image_height") else 0,
                imageWidth = if (bundle.containsKey("image_width")) bundle.getInt("image_width") else 0,
                userId = if (bundle.containsKey("user_id")) bundle.getString("user_id") else throw IllegalArgumentException(
                    "Required argument \"user_id\" is missing and does not have an android:defaultValue"
                ), userAvatar = if (bundle.containsKey("user_avatar")) bundle.getString("user_avatar") else null, userName = if (bundle.containsKey(
                    "user_name"
                )
                ) bundle.getString("user_name") else null, userAge = if (bundle.containsKey(
                    "user_age"
                )
                ) bundle.getInt("user_age") else 0, userDistance = if (bundle.containsKey(
                    "user_distance"
                )
                ) bundle.getString("user_distance") else null, userOnline = if (bundle.containsKey(
                    "user_online"
                )
                ) bundle.getBoolean("user_online") else true, myProfile = if (bundle.containsKey(
                    "my_profile"
                )
                ) bundle.getBoolean("my_profile") else false, userJob = if (bundle.containsKey(
                    "user_job"
                )
                ) bundle.getString("user_job") else null
            )
        }
    }

    /**
     * Writes every field, nulls included, so each key exists afterwards. For example, userId =
     * null is stored and read back as null instead of making fromBundle throw.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("from_nearby", this.fromNearby)
        result.putBoolean("is_new", this.isNew)
        result.putBoolean("is_boosted", this.isBoosted)
        result.putBoolean("is_vip", this.isVip)
        result.putInt("image_height", this.imageHeight)
        result.putInt("image_width", this.imageWidth)
        result.putString("user_id", this.userId)
        result.putString("user_avatar", this.userAvatar)
        result.putString("user_name", this.userName)
        result.putInt("user_age", this.userAge)
        result.putString("user_distance", this.userDistance)
        result.putBoolean("user_online", this.userOnline)
        result.putBoolean("my_profile", this.myProfile)
        result.putString("user_job", this.userJob)
        return result
    }
}
