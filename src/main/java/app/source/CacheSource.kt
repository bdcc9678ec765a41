package app.source

import functional.Option
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import result.Result

/**
 * Builds result streams that read a memory provider and a remote source in an order chosen by a
 * cache policy.
 */
abstract class CacheSource {

    /**
     * Each policy picks which sources are read and how failed or empty results fall back.
     */
    sealed class CachePolicy {
        object MemoryOnly : CachePolicy()
        object MemoryFirst : CachePolicy()
        object SourceFirst : CachePolicy()
        object RemoteOnly : CachePolicy()
        object RemoteFirst : CachePolicy()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E, D> buildSource(
            cachePolicy: CachePolicy,
            memory: (() -> Option<D>?)? = null,
            source: (() -> Result<E, D>)? = null,
            onSuccess: ((D) -> Unit)? = null,
        ): Observable<Result<E, D>> {
            // When memory is null or yields None, this completes without emitting anything.
            val memorySource = Observable.create(SourceEmitter(memory))
            // Without a source function the remote side is empty, so remote policies then complete
            // with no item.
            val remoteSource = if (source == null) {
                Observable.empty()
            } else {
                // The success callback runs on each remote result before it goes downstream;
                // failures pass through unchanged.
                (Observable.fromCallable(SourceCallable(source)) as Observable<Result<*, D>>).doOnNext(ResultConsumer(onSuccess))
            }

            // Sources in the order the policy reads them
            val sources = when (cachePolicy) {
                CachePolicy.MemoryOnly -> listOf(memorySource)
                CachePolicy.MemoryFirst -> listOf(memorySource, remoteSource)
                // Reads in the same order as MemoryFirst but gets the last-item fallback applied
                // to RemoteFirst.
                CachePolicy.SourceFirst -> listOf(memorySource, remoteSource)
                CachePolicy.RemoteOnly -> listOf(remoteSource)
                CachePolicy.RemoteFirst -> listOf(remoteSource, memorySource)
            }

            // Concatenation keeps the list order, so a later source starts only after the earlier
            // one completes. All sources are subscribed on the background scheduler, so provider
            // and source functions run off the caller's thread.
            var result: Observable<Result<*, D>> = Observable.concat(sources).subscribeOn(Schedulers.io())

            // Drop failed results and fall back to the remote source when nothing is left
            when (cachePolicy) {
                CachePolicy.MemoryFirst -> {
                    // Failures are dropped; if no success remains, the remote source is subscribed
                    // again as the fallback.
                    result = result.filter(HasValueFilter).switchIfEmpty(remoteSource)
                }
                CachePolicy.RemoteFirst, CachePolicy.SourceFirst -> {
                    // Only the final item counts; if it is a failure or nothing was emitted, the
                    // remote source runs again.
                    result = result.lastElement().toObservable().filter(IsAvailableFilter).switchIfEmpty(remoteSource)
                }
                else -> Unit
            }
            return result as Observable<Result<E, D>>
        }
    }

    /**
     * The repositories' one way to read data: the local source (a memory or stored value, if any)
     * and the remote source in the order the policy gives; a remote success is handed to
     * privateSaveToCacheCallback before it goes on.
     */
    protected fun <E, D> cache(
        cachePolicy: CachePolicy,
        localSource: (() -> Option<D>?)? = null,
        remoteSource: (() -> Result<E, D>)? = null,
        privateSaveToCacheCallback: ((D) -> Unit)? = null,
    ): Observable<Result<E, D>> = buildSource(cachePolicy, localSource, remoteSource, privateSaveToCacheCallback)

}
