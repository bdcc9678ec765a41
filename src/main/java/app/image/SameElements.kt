/*
 * Compares membership only: [a, a, b] and [a, b, b] count as equal; null against non-null is
 * false.
 */
package app.image

/**
 * True when both lists hold the same elements in any order: equal sizes and every element of this
 * list is contained in [other]. Two null lists count as equal.
 */
fun <T> List<T>?.sameElements(other: List<T>?): Boolean {
    if (this == null || other == null) return this == other
    return size == other.size && all { other.contains(it) }
}
