/*
 * A Play services cancellation token that never reports cancellation, for tasks that take a token.
 */
package app.clicks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class NoOpCancellationToken : CancellationToken() {
    /**
     * The listener is not stored, and a fresh source's token is returned.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener) =
        CancellationTokenSource().token

    override fun isCancellationRequested() = false
}
