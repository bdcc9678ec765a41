/*
 * Contract for the remote feedback calls: each takes a bearer token, a message and a rating, and
 * returns Unit or an AddFeedbackError.
 */
package sk.bradedor.btrfly.data.repository.feedback

import result.Result

interface FeedbackRemoteDataSource {
    fun checkFeedback(token: String, message: String, rating: Int): Result<AddFeedbackError, Unit>
    fun postFeedback(token: String, message: String, rating: Int): Result<AddFeedbackError, Unit>
    fun putFeedback(token: String, message: String, rating: Int): Result<AddFeedbackError, Unit>
}
