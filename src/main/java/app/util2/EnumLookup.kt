/*
 * Maps raw values to enum constants, giving null or a caller-supplied default when a value is
 * absent.
 */
package app.util2

abstract class EnumLookup<V, E : Enum<E>>(
    private val valueMap: Map<V, E>
) {

    fun fromValue(value: V): E? {
        return valueMap[value]
    }

    fun fromValue(value: V, default: E): E {
        return valueMap[value] ?: default
    }
}
