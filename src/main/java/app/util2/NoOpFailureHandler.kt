/*
 * Callback that accepts any Result and does nothing with it.
 */
package app.util2

import result.Result

object NoOpFailureHandler : (Result<*, *>) -> Unit {
    override fun invoke(p1: Result<*, *>) {}
}
