/*
 * Reads and writes a flag in the app's default shared preferences that records whether location
 * updates are requested. A missing value reads as false.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation

import android.content.Context
import androidx.preference.PreferenceManager

object Utils {
    const val KEY_REQUESTING_LOCATION_UPDATES: String = "requesting_location_updates"

    fun requestingLocationUpdates(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false)
    }

    /**
     * apply writes asynchronously, so later reads see the new value right away while the disk
     * write may still be pending.
     */
    fun setRequestingLocationUpdates(context: Context, requestingLocationUpdates: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
                .apply()
    }
}
