/*
 * Unlike BaseUseCase, execute adds each subscription to one CompositeDisposable, so several runs
 * can be live at once and all of them end together on dispose.
 */
package app.base

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import timber.log.Timber

/**
 * Base of the use cases: runs the request that [createRequest] builds off the main thread and
 * hands each result to the caller's callback on the main thread. The subscriptions are kept so
 * [dispose] stops them.
 */
abstract class LiveDataUtils<Params : LiveDataUtils.GetUserRequest, T> {

    /** The params of the latest [execute]; read by [createRequest]. */
    lateinit var params: Params

    private val disposables = CompositeDisposable()

    protected abstract fun createRequest(): Observable<T>

    fun execute(params: Params, callback: (T) -> Unit) {
        // params must be set before createRequest reads it; being lateinit, reading it before any
        // execute or run throws.
        this.params = params
        disposables.add(
            createRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({ callback(it) }, { Timber.e(it) })
        )
    }

    operator fun invoke(params: Params, callback: (T) -> Unit) = execute(params, callback)

    /** Builds the request for these params without subscribing; the caller runs it. */
    fun run(params: Params): Observable<T> {
        this.params = params
        // run sets params but subscribes to nothing, so dispose cannot stop what the caller later
        // subscribes.
        return createRequest()
    }

    fun dispose() {
        // clear disposes the current runs but leaves the composite usable, so execute works again
        // afterwards.
        disposables.clear()
    }

    /** Params of a use case; a use case that needs none takes a plain instance. */
    open class GetUserRequest

    companion object {
        /**
         * Handler on the main looper; mainExecutor posts each task to it, so results run on the
         * main thread in the order they were posted.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Posts to the main looper (there is no RxAndroid). */
        val mainExecutor = Executor { mainHandler.post(it) }

        /**
         * Scheduler over mainExecutor, used by observeOn in execute.
         */
        private val mainThread: Scheduler = Schedulers.from(mainExecutor)
    }
}
