/*
 * Provides a cancellation token that never reports cancellation; a registered listener is not
 * kept, and a fresh, never-cancelled token is returned.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class ImmutableCancellationToken : CancellationToken() {
    override fun isCancellationRequested(): Boolean = false

    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
        CancellationTokenSource().token
}
