/*
 * Wraps a producer as a function that calls it on every invocation.
 */
package storage

class LazyDelegate(private val delegate: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = delegate()
}
