/*
 * handled is mutable state on a shared object, so every observer holding the same instance sees it
 * change once any of them sets it.
 */
package app.observers

/**
 * Wraps a value that should be acted on once: whoever acts on it sets [handled], so a replayed
 * event is skipped. Equality uses the value only, so distinctUntilChanged drops a repeated equal
 * event whatever its handled flag.
 */
open class PushEvent<out T>(val value: T) {

    var handled = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushEvent<*>) return false
        return value == other.value
    }

    /**
     * Consistent with equals: equal values give equal hashes, and a null value hashes to 0.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0
}
