/*
 * Holds the brokeAvatarRules navigation flag for the profile photo screen and rebuilds it from a
 * Bundle.
 */
package app.clicks

import android.os.Bundle

data class SetProfilePhotoFragmentArgs(
    @JvmField
    val brokeAvatarRules: Boolean = false
) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetProfilePhotoFragmentArgs {
            bundle.classLoader = SetProfilePhotoFragmentArgs::class.java.classLoader
            // A missing key falls back to false, matching the constructor default.
            val __brokeAvatarRules: Boolean = if (bundle.containsKey("brokeAvatarRules")) {
                bundle.getBoolean("brokeAvatarRules")
            } else {
                false
            }
            return SetProfilePhotoFragmentArgs(__brokeAvatarRules)
        }
    }
}
