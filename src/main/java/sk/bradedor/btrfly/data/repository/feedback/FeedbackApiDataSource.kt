/*
 * Sends a user's feedback message and rating to the remote feedback endpoint through Retrofit, and
 * turns each HTTP outcome into a Result. checkFeedback first sends a GET to learn whether feedback
 * already exists. It then hands off to putFeedback to update that feedback, or to postFeedback to
 * create it. Each request runs synchronously and adds the token as a Bearer Authorization header.
 * Exceptions and unexpected status codes become AddFeedbackError.OtherError instead of being
 * thrown.
 */
package sk.bradedor.btrfly.data.repository.feedback

import result.Result
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import sk.bradedor.btrfly.data.model.AddFeedbackDto

class FeedbackApiDataSource constructor(
    retrofit: Retrofit,
) : FeedbackRemoteDataSource {

    /**
     * Retrofit builds the FeedbackApi implementation once per data source, from the annotated
     * interface below.
     */
    private val feedbackApi = retrofit.create(FeedbackApi::class.java)

    override fun checkFeedback(
        token: String,
        message: String,
        rating: Int
    ): Result<AddFeedbackError, Unit> {
        return try {
            // execute() blocks the calling thread, and raw() exposes the underlying HTTP status
            // code and message.
            val response = feedbackApi.checkFeedback("Bearer $token").execute().raw()
            // Existing feedback is updated, missing feedback (404) is created
            when (response.code) {
                // Only these three codes count as existing feedback; for example, a 202 falls to
                // the else branch and fails.
                200, 201, 204 -> putFeedback(token, message, rating)
                404 -> postFeedback(token, message, rating)
                else -> Result.Failure(
                    AddFeedbackError.OtherError(response.message)
                )
            }
        } catch (e: Exception) {
            // Any exception from the request becomes a failure; a null exception message turns
            // into the text "null".
            Result.Failure(AddFeedbackError.OtherError(e.message.toString()))
        }
    }

    override fun postFeedback(
        token: String,
        message: String,
        rating: Int
    ): Result<AddFeedbackError, Unit> {
        return try {
            val response = feedbackApi.postFeedback("Bearer $token", AddFeedbackDto(message, rating)).execute().raw()
            // Unlike the existence check in checkFeedback, any 2xx code counts as success here.
            if (response.code in 200..299) {
                Result.Success(Unit)
            } else {
                Result.Failure(AddFeedbackError.OtherError(response.message))
            }
        } catch (e: Exception) {
            Result.Failure(AddFeedbackError.OtherError(e.message.toString()))
        }
    }

    override fun putFeedback(
        token: String,
        message: String,
        rating: Int
    ): Result<AddFeedbackError, Unit> {
        return try {
            val response = feedbackApi.putFeedback("Bearer $token", AddFeedbackDto(message, rating)).execute().raw()
            if (response.code in 200..299) {
                Result.Success(Unit)
            } else {
                Result.Failure(AddFeedbackError.OtherError(response.message))
            }
        } catch (e: Exception) {
            Result.Failure(AddFeedbackError.OtherError(e.message.toString()))
        }
    }

    interface FeedbackApi {
        @PUT("feedback")
        fun putFeedback(
            @Header("Authorization") token: String,
            @Body addFeedbackDto: AddFeedbackDto,
        ): Call<Unit>

        @POST("feedback")
        fun postFeedback(
            @Header("Authorization") token: String,
            @Body addFeedbackDto: AddFeedbackDto,
        ): Call<Unit>

        @GET("feedback")
        fun checkFeedback(
            @Header("Authorization") token: String
        ): Call<Void>
    }
}
