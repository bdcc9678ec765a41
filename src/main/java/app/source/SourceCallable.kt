/*
 * Wraps a Result-returning function as a Callable; each call() runs the function once and returns
 * its result.
 */
package app.source

import result.Result
import java.util.concurrent.Callable

internal class SourceCallable(
    private val function: () -> Result<*, *>,
) : Callable<Result<*, *>> {
    @Throws(Exception::class) override fun call(): Result<*, *> = function.invoke()
}
