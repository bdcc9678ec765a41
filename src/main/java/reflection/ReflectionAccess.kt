/*
 * Tells whether every JVM member behind a Kotlin property has its reflection accessible flag set,
 * using ReflectionHelpers to look each member up.
 */
package reflection

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

object ReflectionAccess {

    fun isReflectionAccessible(property: KProperty<*>): Boolean {
        return when (property) {
            is KMutableProperty<*> -> {
                // Mutable properties also check the setter, and any missing field or method counts
                // as true.
                ReflectionHelpers.getJavaField(property)?.isAccessible ?: true &&
                        ReflectionHelpers.getJavaMethod(property.getter)?.isAccessible ?: true &&
                        ReflectionHelpers.getJavaMethod(property.setter)?.isAccessible ?: true
            }
            else -> {
                ReflectionHelpers.getJavaField(property)?.isAccessible ?: true &&
                        ReflectionHelpers.getJavaMethod(property.getter)?.isAccessible ?: true
            }
        }
    }
}
