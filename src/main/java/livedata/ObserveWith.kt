/*
 * Extension form of LiveData.observe, with the same main-thread rule and the same handling of
 * destroyed owners.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes this LiveData for as long as [owner] lives.
 */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}
