/*
 * A function object that returns the logical negation of its Boolean argument, typed as Any?.
 */
package app.observers

object InvertBoolean : (Boolean) -> Any? {
    override fun invoke(init: Boolean): Any? = !init
}
