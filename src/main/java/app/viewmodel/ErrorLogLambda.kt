/*
 * Exception handler passed as the error callback for matched thread messages.
 */
package app.viewmodel

object ErrorLogLambda : (Exception) -> Unit {
    override fun invoke(it: Exception) = println()
}
