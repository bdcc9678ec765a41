/*
 * True when the value, cast to Number, truncates to the Int 0; for example 0.7 gives true.
 */
package app.viewmodel

object IsZeroPredicate2 : (Any) -> Boolean {
    override fun invoke(isZero: Any): Boolean = ((isZero as Number).toInt() == 0)
}
