package app.source

import functional.Result
import functions.StreamPredicate

/**
 * Passes only successful results.
 */
internal object IsPresentFilter : StreamPredicate<Result<*, *>> {
    @Throws(Exception::class) override fun test(item: Result<*, *>): Boolean = item.isSuccess()
}
