/*
 * A callback that does nothing, shared through one companion instance.
 */
package app.ui.listeners

internal class NoOpAction : () -> Unit {
    override fun invoke() {
        // Empty!!!
    }
    companion object {
        val instance = NoOpAction()
    }
}
