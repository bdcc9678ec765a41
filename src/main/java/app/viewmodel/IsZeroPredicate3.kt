/*
 * A function object that returns true only when its Int input is 0.
 */
package app.viewmodel

object IsZeroPredicate3 : (Int) -> Boolean {
	override fun invoke(input: Int): Boolean = input == 0
}
