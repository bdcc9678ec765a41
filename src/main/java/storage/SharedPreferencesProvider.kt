/*
 * Gives the default shared preferences, reading the lazy context only on each call, so nothing is
 * resolved at construction.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SharedPreferencesProvider(private val contextLazy: Lazy<Context>) :
        () -> SharedPreferences {
    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(contextLazy.value)
}
