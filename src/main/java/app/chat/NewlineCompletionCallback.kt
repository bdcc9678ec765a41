/*
 * Callback for Void results that ignores the value and prints a newline.
 */
package app.chat

object NewlineCompletionCallback : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        println()
    }
}
