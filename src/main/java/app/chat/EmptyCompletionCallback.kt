/*
 * Callback for Void results that ignores the value and prints an empty string.
 */
package app.chat

object EmptyCompletionCallback : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        print("")
    }
}
