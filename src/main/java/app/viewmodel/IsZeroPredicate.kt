/*
 * A function object that returns true only for an Int of 0.
 */
package app.viewmodel

object IsZeroPredicate : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean {
        return value == 0
    }
}
