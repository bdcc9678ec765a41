/*
 * A cancellation token that never reports cancellation, for APIs that require one.
 */
package app.util2

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class NonCancellableToken : CancellationToken() {

    /**
     * The listener is not kept; a token from a new source that is never cancelled is returned.
     */
    override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
        val source = CancellationTokenSource()
        return source.token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
