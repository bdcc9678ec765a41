package app.base

import result.Result

/** Maps the value of a success; a failure passes through with its error. */
fun <E, T, R> Result<E, T>.map(transform: (T) -> R): Result<E, R> =
    when (this) {
        is Result.Success -> Result.Success(transform(value))
        is Result.Failure -> this
    }
