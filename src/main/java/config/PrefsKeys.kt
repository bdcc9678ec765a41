package config

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** Keys of the background location tracker's preferences ([getSharedPrefs]). */
object PrefsKeys {
    /** The name of the service class that the tracker receiver hands each location update to. */
    const val BACKGROUND_SERVICE = "background_service"
}

/** The preferences the background location tracker keeps its settings in. */
fun getSharedPrefs(context: Context): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(context)
