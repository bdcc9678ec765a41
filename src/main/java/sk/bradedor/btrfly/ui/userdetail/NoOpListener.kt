/*
 * Singleton () -> Unit callback whose invoke does nothing, for callers that require a listener.
 */
package sk.bradedor.btrfly.ui.userdetail

object NoOpListener : () -> Unit {
    override fun invoke() {
        //NOOP
    }
}
