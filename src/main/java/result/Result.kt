/*
 * Success and Failure use Nothing for the side they lack, so through covariance each fits any
 * Result.
 */
package result

/**
 * The outcome of an operation: its value, or an error of the operation's own error type E.
 */
sealed class Result<out E, out T> {

    data class Success<out T>(@JvmField val value: T) : Result<Nothing, T>()

    data class Failure<out E>(@JvmField val error: E) : Result<E, Nothing>()

    fun isSuccess(): Boolean = this is Success
}
