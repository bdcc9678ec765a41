/*
 * Copies any Iterable given as Any into a List; any other input throws ClassCastException.
 */
package app.observers

@Suppress("UNCHECKED_CAST")
object IterableToListMapper : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = (p1 as Iterable<Any?>).toList()
}
