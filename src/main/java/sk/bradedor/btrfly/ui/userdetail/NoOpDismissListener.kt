/*
 * Singleton () -> Unit callback whose invoke does nothing, used where a dismiss callback is
 * required.
 */
package sk.bradedor.btrfly.ui.userdetail

object NoOpDismissListener : () -> Unit {
    override fun invoke() {
        //NOOP
    }
}
