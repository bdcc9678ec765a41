/*
 * Base for injection definitions whose equality and hash depend only on key, so definitions with
 * the same key collide in sets and maps.
 */
package app.di

import app.koin.definition.InstanceDefinition
import com.google.android.gms.internal.ads.ca0

abstract class Definition<T>(val key: InstanceDefinition<T>?) {

    abstract fun resolve(context: ca0): T

    final override fun equals(other: Any?): Boolean {
        val definition = other as? Definition<*>
        val otherKey = definition?.key
        return this.key == otherKey
    }

    /**
     * Requires a non-null key.
     */
    final override fun hashCode(): Int {
        return key!!.hashCode()
    }
}
