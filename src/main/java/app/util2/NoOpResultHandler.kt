/*
 * Does nothing for any Result; the same body as NoOpFailureHandler.
 */
package app.util2

import result.Result

object NoOpResultHandler : (Result<*, *>) -> Unit {
    override fun invoke(p1: Result<*, *>) {}
}
