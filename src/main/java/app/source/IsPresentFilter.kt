/*
 * Passes only results whose isSuccess() is true, so failed results are dropped.
 */
package app.source

import result.Result
import io.reactivex.functions.Predicate

internal object IsPresentFilter : Predicate<Result<*, *>> {
    @Throws(Exception::class) override fun test(item: Result<*, *>): Boolean = item.isSuccess()
}
