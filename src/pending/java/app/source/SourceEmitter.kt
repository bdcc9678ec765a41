package app.source

import functional.None
import functional.Option
import functional.Result
import functional.Some
import operators.CreateStream
import reactive.StreamOnSubscribe

/**
 * Emits a memory value as a success, at most once per subscription.
 */
internal class SourceEmitter<T>(
    private val valueProvider: (() -> Option<T>?)?,
) : StreamOnSubscribe<Result<*, T>> {
    override fun subscribe(emitter: CreateStream.Emitter<Result<*, T>>) {
        valueProvider?.invoke()
            ?.let { result ->
                when (result) {
                    is None -> None
                    is Some -> {
                        // Only Some produces an item; None and a null provider result emit
                        // nothing.
                        emitter.emit(Result.Success(result.value))
                        Some(Unit)
                    }
                }
            }
            .let { emitter.complete() }
    }
}
