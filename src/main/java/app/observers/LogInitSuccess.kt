/*
 * Logs an info line only when a Timber tree is planted. The value itself is never used.
 */
package app.observers

import timber.log.Timber

object LogInitSuccess : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (Timber.treeCount() > 0) {
            Timber.i("Init OKEY")
        }
    }
}
