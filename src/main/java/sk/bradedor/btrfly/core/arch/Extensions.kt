/*
 * Extensions that register LiveData observers. reobserve removes the given observer before
 * observing again, so repeated calls keep one registration, and the two once-variants wrap the
 * observer in one that unregisters itself.
 */
package sk.bradedor.btrfly.core.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.reobserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer)
    observe(owner, observer)
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // The wrapper removes itself before forwarding the first value, so later changes never
            // reach the caller's observer.
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

fun <T> LiveData<T>.reObserveOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer)
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}
