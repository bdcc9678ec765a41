/*
 * A cancellation token that always reports that no cancellation was requested. A registered
 * listener is not stored, and a fresh token from a new source is returned.
 */
package app.observers

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class NeverCancelledToken : CancellationToken() {
    override fun onCanceledRequested(listener: OnTokenCanceledListener) = CancellationTokenSource().token
    override fun isCancellationRequested() = false
}
