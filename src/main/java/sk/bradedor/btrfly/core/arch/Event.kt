package sk.bradedor.btrfly.core.arch

/**
 * Used for events that should happen only once, but which sometimes can be needed multiple times.
 * (Deep links or other navigation events, external requests, etc.)
 */
open class Event<out T>(private val content: T) {

    /**
     * The setter is private so only the getters below can mark the event as consumed.
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns the content if it hasn't been handled yet, and makes sure the content
     * cannot be handled again, so it will return null.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /**
     * Returns the content if it hasn't been handled yet, and it satisfies the
     * given condition (canHandle function).
     * Then stores the object and makes sure it cannot be handled again, so this object
     * won't be returned afterwards.
     *
     * @param[canHandle] function to check if object meets the requirements to be returned.
     * @return object if it meets requirements
     */
    fun getContentIfNotHandledAndCanHandle(canHandle: (T) -> Boolean): T? =
        if (hasBeenHandled || !canHandle.invoke(content)) {
            // When canHandle rejects the content, the event stays unhandled and a later observer
            // can still take it.
            null
        } else {
            hasBeenHandled = true
            content
        }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    /**
     * Equality and hash use only content and ignore hasBeenHandled, so a consumed event equals a
     * fresh one with the same content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event<*>) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }
}
