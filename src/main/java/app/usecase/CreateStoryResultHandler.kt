/*
 * Takes one create-story Result, re-wraps its success value or failure error, emits it to the
 * emitter and then completes the stream, so subscribers see exactly one item.
 */
package app.usecase

import io.reactivex.ObservableEmitter
import result.Result
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError

class CreateStoryResultHandler(private val resultSink: ObservableEmitter<Result<CreateStoryError, Unit>>) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Only the Result type is checked at runtime. A non-Result value throws
        // ClassCastException, while mismatched type arguments pass the cast unnoticed.
        @Suppress("UNCHECKED_CAST")
        when (val result = p1 as Result<CreateStoryError, Unit>) {
            is Result.Success -> {
                resultSink.onNext(Result.Success(result.value))
                resultSink.onComplete()
            }
            is Result.Failure -> {
                resultSink.onNext(Result.Failure(result.error))
                resultSink.onComplete()
            }
        }
    }
}
