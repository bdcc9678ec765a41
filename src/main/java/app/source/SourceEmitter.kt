/*
 * Turns an optional value provider into a stream: on subscription the provider is called, a Some
 * value is emitted once as a success, and the stream then completes.
 */
package app.source

import functional.None
import functional.Option
import result.Result
import functional.Some
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SourceEmitter<T>(
    private val valueProvider: (() -> Option<T>?)?,
) : ObservableOnSubscribe<Result<*, T>> {
    override fun subscribe(emitter: ObservableEmitter<Result<*, T>>) {
        // A null provider, a null return or None emits nothing; the final let is not null-safe, so
        // onComplete still runs.
        valueProvider?.invoke()
            ?.let { result ->
                when (result) {
                    is None -> None
                    is Some -> {
                        emitter.onNext(Result.Success(result.value))
                        Some(Unit)
                    }
                }
            }
            .let { emitter.onComplete() }
    }
}
