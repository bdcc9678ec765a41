/*
 * Each execute first disposes the previous subscription, so at most one run is active and only the
 * latest call's callback can fire.
 */
package app.base

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Single-shot use case on RxJava 3: runs the [Single] that [buildSource] builds off the main
 * thread and hands its result to the callback on the main thread; [cancel] stops it.
 */
abstract class BaseUseCase<Params : LiveDataUtils.GetUserRequest, T : Any> : KoinComponent {

    private var params: Params? = null

    private var disposable: Disposable? = null

    protected abstract fun buildSource(): Single<T>

    /** The params of the latest [execute]. */
    protected fun params(): Params? = params

    fun execute(params: Params, callback: (T) -> Unit) {
        cancel()
        this.params = params
        // Errors are logged with Timber and not passed to the callback, so a failed run calls
        // nothing.
        disposable = buildSource()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(LiveDataUtils.mainExecutor))
            .subscribe({ callback(it) }, { Timber.e(it) })
    }

    operator fun invoke(params: Params, callback: (T) -> Unit) = execute(params, callback)

    open fun cancel() {
        // Disposing a subscription that is already disposed, or was never created, does nothing;
        // params keep their last value.
        disposable?.dispose()
    }
}
