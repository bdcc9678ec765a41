/*
 * Read-only contract for types that expose a single value of type T.
 */
package app.util2

interface ValueHolder<T> {
    val value: T
}
