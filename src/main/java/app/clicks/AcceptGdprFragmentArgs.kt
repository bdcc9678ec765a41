/*
 * Holds the brokeAvatarRules navigation flag and rebuilds it from a Bundle, where a missing key
 * yields false, the same as the constructor default.
 */
package app.clicks

import android.os.Bundle

data class AcceptGdprFragmentArgs(
    @JvmField
    val brokeAvatarRules: Boolean = false
) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AcceptGdprFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = AcceptGdprFragmentArgs::class.java.classLoader
            val __brokeAvatarRules: Boolean = if (bundle.containsKey("brokeAvatarRules")) {
                bundle.getBoolean("brokeAvatarRules")
            } else {
                false
            }
            return AcceptGdprFragmentArgs(__brokeAvatarRules)
        }
    }
}
