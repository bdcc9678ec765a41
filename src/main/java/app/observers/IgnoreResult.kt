/*
 * A callback that accepts any result, success or failure, and does nothing with it.
 */
package app.observers

import result.Result

object IgnoreResult : (Result<*, *>) -> Unit {
    override fun invoke(it: Result<*, *>) {}
}
