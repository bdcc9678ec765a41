/*
 * Maps an integer to whether it equals zero, e.g. 0 gives true.
 */
package app.viewmodel

object IsZeroMapper : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean = value == 0
}
