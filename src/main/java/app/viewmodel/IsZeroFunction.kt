/*
 * Function object that returns true only when given zero.
 */
package app.viewmodel

object IsZeroFunction : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean {
        return p1 == 0
    }
}
