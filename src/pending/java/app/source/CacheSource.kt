/*
 * Builds one stream that reads a local value and a remote fetch in the order a CachePolicy gives.
 * The local provider is wrapped by SourceEmitter, and the remote function by SourceCallable, with
 * ResultConsumer handing each remote success to the save callback. The sources are concatenated in
 * list order and subscribed on the background scheduler. MemoryFirst then drops failures,
 * RemoteFirst and SourceFirst keep only a successful last item, and an empty outcome falls back to
 * the remote source.
 */
package app.source

import checks.Preconditions
import functional.Option
import functional.Result
import functionhelpers.FunctionHelpers
import fusion.ConstantCallable
import operators.CallableStream
import operators.ConcatMapStream
import operators.CreateStream
import operators.EmptyStream
import operators.FilterStream
import operators.IterableStream
import operators.LastItemStream
import operators.PeekStream
import operators.ScalarStreams
import operators.SubscribeOnStream
import operators.SwitchIfEmptyStream
import reactive.BufferedStream
import reactive.Stream
import schedulers.StreamSchedulers

abstract class CacheSource {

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
        ): Stream<Result<E, D>> {
            val memorySource = CreateStream(SourceEmitter(memory))
            val remoteSource = if (source == null) {
                // With no remote function this completes without items, so the remote fallbacks
                // below add nothing.
                EmptyStream.INSTANCE
            } else {
                // The consumer sees each remote result before it goes downstream, so a success is
                // saved first.
                PeekStream(CallableStream(SourceCallable(source)), ResultConsumer(onSuccess))
            }

            // Sources in the order the policy reads them
            val sources = when (cachePolicy) {
                CachePolicy.MemoryOnly -> listOf(memorySource)
                CachePolicy.MemoryFirst -> listOf(memorySource, remoteSource)
                // Same order as MemoryFirst; only the last-item handling below sets SourceFirst
                // apart.
                CachePolicy.SourceFirst -> listOf(memorySource, remoteSource)
                CachePolicy.RemoteOnly -> listOf(remoteSource)
                CachePolicy.RemoteFirst -> listOf(remoteSource, memorySource)
            }

            // Concatenate the sources one after another
            val iterableSource = IterableStream(sources)
            val identity = FunctionHelpers.IDENTITY
            val prefetch = BufferedStream.bufferSize
            Preconditions.verifyPositive(prefetch, "prefetch")
            val concatenated = if ((iterableSource as Any) is ConstantCallable<*>) {
                val value = (iterableSource as ConstantCallable<*>).call()
                if (value == null) {
                    EmptyStream.INSTANCE
                } else {
                    ScalarStreams.MappedScalar(identity, value)
                }
            } else {
                // The identity mapper makes each list element the inner stream, so sources run one
                // after another in list order.
                ConcatMapStream(iterableSource, identity, prefetch, 2)
            }

            val scheduler = StreamSchedulers.background
            // A missing background scheduler fails here with NullPointerException instead of at
            // subscription.
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            var result: Stream<*> = SubscribeOnStream(concatenated, scheduler)

            // Drop failed results and fall back to the remote source when nothing is left
            when (cachePolicy) {
                CachePolicy.MemoryFirst -> {
                    // Memory Some(x) then remote success y emits both; if memory gives None and
                    // the remote fails, nothing passes and the remote source is subscribed again.
                    val filtered = FilterStream(result, HasValueFilter)
                    if (remoteSource == null) {
                        throw NullPointerException("other is null")
                    }
                    result = SwitchIfEmptyStream(filtered, remoteSource)
                }
                CachePolicy.RemoteFirst, CachePolicy.SourceFirst -> {
                    // Only the final item counts: for RemoteFirst, remote a then memory b yields
                    // b; if memory is None, the remote result stands when successful.
                    val filtered = FilterStream(LastItemStream(result), IsAvailableFilter)
                    if (remoteSource == null) {
                        throw NullPointerException("other is null")
                    }
                    result = SwitchIfEmptyStream(filtered, remoteSource)
                }
                else -> Unit
            }
            return result as Stream<Result<E, D>>
        }
    }

}
