/*
 * Logs an info line only when a Timber tree is planted. The error itself is never used.
 */
package app.observers

import timber.log.Timber

object LogInitFailure : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (Timber.treeCount() > 0) {
            Timber.i("Init BAD")
        }
    }
}
