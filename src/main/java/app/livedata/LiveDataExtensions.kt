/*
 * Static wrappers so Java code can call LiveData observing, and the Kotlin observeOnce extension,
 * with one call shape; observeEvent and observe do the same thing under two names.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import sk.bradedor.btrfly.core.arch.observeOnce

/**
 * Observing helpers called as LiveDataExtensions.observeEvent(liveData, owner, observer) from
 * Kotlin and Java. Once-only delivery comes from the LiveData itself (SingleLiveEvent) or from the
 * Event wrapper the observer unwraps.
 */
object LiveDataExtensions {

    /**
     * Observes [liveData] for as long as [owner] lives.
     */
    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        // Values are delivered only while owner is at least STARTED, and the observer is removed
        // when owner is destroyed.
        liveData.observe(owner, observer)
    }

    /**
     * Hands only the first value that [liveData] emits to [observer]
     * (sk.bradedor.btrfly.core.arch.observeOnce), for observers typed wider than the LiveData.
     */
    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        // The lambda adapts Observer<in T> to the Observer<T> that observeOnce expects; the
        // wrapper, not observer, is what gets registered.
        liveData.observeOnce(owner, Observer { observer.onChanged(it) })
    }

    /**
     * Observes [liveData] for as long as [owner] lives (the name the Java observers call).
     */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }
}
