/*
 * Gives callers feedback operations by wrapping the remote data source calls in CacheSource.cache
 * with a named cache policy.
 */
package sk.bradedor.btrfly.data.repository.feedback

import app.source.CacheSource

class FeedbackRepository(
    private val remote: FeedbackRemoteDataSource,
) : CacheSource() {

    /**
     * Its remote source is postFeedback, which skips the GET existence check that checkFeedback
     * performs.
     */
    fun addFeedback(
        token: String,
        message: String,
        rating: Int,
    ) = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = { remote.postFeedback(token, message, rating) }
    )

    fun checkFeedback(
        token: String,
        message: String,
        rating: Int,
    ) = cache(
        cachePolicy = CachePolicy.RemoteFirst,
        remoteSource = { remote.checkFeedback(token, message, rating) }
    )
}
