/*
 * Adapts a cancellation callback into a CancelHandler: both invoke and onCancel pass the cause,
 * which may be null, straight to the stored function.
 */
package app.dispatch

class InvokeOnCancel(
    @JvmField
    val onCancellation: (Throwable?) -> Unit
) : CancelHandler() {

    override fun onCancel(cause: Throwable?) {
        onCancellation.invoke(cause)
    }

    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    override fun toString(): String {
        return "InvokeOnCancel[${onCancellation.javaClass.simpleName}@${SharedHelpers.identityHex(this)}]"
    }
}
