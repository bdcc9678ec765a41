/*
 * A CancellationToken that never reports cancellation. The listener passed to it is never stored
 * or called, and a fresh, unrelated token is returned, so the task runs to completion.
 */
package app.profile

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class NeverCancelledToken : CancellationToken() {
    override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
