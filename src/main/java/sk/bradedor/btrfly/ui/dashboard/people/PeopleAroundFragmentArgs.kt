/*
 * Holds the navigation arguments of the people-around screen and rebuilds them from a Bundle,
 * reading openNearby from the "open_nearby" key.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.os.Bundle
import androidx.navigation.NavArgs

data class PeopleAroundFragmentArgs(
    val openNearby: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeopleAroundFragmentArgs {
            bundle.classLoader = PeopleAroundFragmentArgs::class.java.classLoader
            val __openNearby : Boolean
            // A missing key yields false, the same value as the constructor default.
            if (bundle.containsKey("open_nearby")) {
                __openNearby = bundle.getBoolean("open_nearby")
            } else {
                __openNearby = false
            }
            return PeopleAroundFragmentArgs(__openNearby)
        }
    }
}
