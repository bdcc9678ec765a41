/*
 * Tells whether a Number truncates to zero, so 0.7 gives true.
 */
package app.viewmodel

object ZeroCheck : (Any) -> Boolean {

    override fun invoke(any: Any): Boolean {
        return (any as Number).toInt() == 0
    }
}
