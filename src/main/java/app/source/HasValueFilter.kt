/*
 * Passes only results whose isSuccess() is true, so failed results are dropped.
 */
package app.source

import result.Result
import io.reactivex.functions.Predicate

internal object HasValueFilter : Predicate<Result<*, *>> {
    @Throws(Throwable::class) override fun test(item: Result<*, *>): Boolean = item.isSuccess()
}
