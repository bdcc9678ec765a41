/*
 * Declares a sealed error type whose only case is NoFilter.
 */
package sk.bradedor.btrfly.data.repository.auth

sealed class GetFilterError {
    object NoFilter : GetFilterError()
}
