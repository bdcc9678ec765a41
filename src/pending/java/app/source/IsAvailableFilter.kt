package app.source

import functional.Result
import functions.StreamPredicate

/**
 * Passes only successful results.
 */
internal object IsAvailableFilter : StreamPredicate<Result<*, *>> {
    @Throws(Throwable::class) override fun test(item: Result<*, *>): Boolean = item.isSuccess()
}
