/*
 * Minimal optional type; None, as Option<Nothing>, serves every element type.
 */
package functional

/**
 * A value that may be absent: Some(value), or None.
 */
sealed class Option<out T>

data class Some<out T>(val value: T) : Option<T>()

object None : Option<Nothing>()
