/*
 * Runs action directly on the caller, and its exceptions propagate unchanged.
 */
package app.util2

suspend fun safeAction(action: () -> Unit) {
    action.invoke()
}
