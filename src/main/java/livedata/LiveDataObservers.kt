/*
 * Must be called on the main thread, as LiveData.observe requires; an owner that is already
 * destroyed is ignored.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes [liveData] for as long as [owner] is at least started; the observation ends with the
 * owner.
 */
fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
    liveData.observe(owner, observer)
}
