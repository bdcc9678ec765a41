/*
 * Contract for per-session state; the companion set holds each instance only once.
 */
package base

/**
 * State that belongs to one signed-in session; every registered instance is reset after a new
 * sign-in.
 */
interface SessionScoped {

    fun reset()

    companion object {
        val instances = LinkedHashSet<SessionScoped>()
    }
}
