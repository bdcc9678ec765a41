/*
 * Error type returned by a failed trending GIF request.
 */
package sk.bradedor.btrfly.data.repository.tenor

sealed class GetTrendingListError {
    data class OtherError(val message: String) : GetTrendingListError()
}
