/*
 * Calls the optional action with the value of each successful result; a failed result, or a null
 * action, leads to no call.
 */
package app.source

import result.Result
import io.reactivex.functions.Consumer

internal class ResultConsumer<T>(
    private val action: ((T) -> Unit)?,
) : Consumer<Result<*, T>> {
    @Throws(Throwable::class)
    override fun accept(t: Result<*, T>) {
        when (val result = t) {
            is Result.Success -> Result.Success(action?.invoke(result.value))
            is Result.Failure -> Result.Failure(result.error)
        }
    }
}
