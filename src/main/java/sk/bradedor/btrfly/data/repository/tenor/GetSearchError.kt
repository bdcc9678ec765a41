/*
 * Error type returned by a failed GIF search request.
 */
package sk.bradedor.btrfly.data.repository.tenor

sealed class GetSearchError {
    data class OtherError(val message: String) : GetSearchError()
}
