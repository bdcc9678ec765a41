/*
 * Calls the seen endpoints through Retrofit and turns every HTTP outcome into a Result instead of
 * throwing. Each method prefixes the token with "Bearer " and runs the call synchronously on the
 * caller's thread. The expected success code maps to Success and 401 to a not-authenticated error.
 * Any other code becomes an error holding the HTTP status message, and any thrown exception
 * becomes an error holding the exception message.
 */
package sk.bradedor.btrfly.data.repository.seen

import result.Result
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import sk.bradedor.btrfly.data.model.SeenDataListDto
import sk.bradedor.btrfly.data.model.SeenUserDto

class SeenApiDataSource(retrofit: Retrofit) : SeenRemoteDataSource {

    private val seenApi = retrofit.create(SeenApi::class.java)

    override fun getCurrentSeenList(
        token: String,
        page: Int,
        perPage: Int
    ): Result<GetSeenListError, SeenDataListDto> =
        try {
            // The interface takes count before page, so perPage goes first here; execute() blocks
            // until the response arrives.
            val response = seenApi.getCurrentSeenList("Bearer $token", perPage, page).execute()

            when (response.raw().code) {
                // A null body makes !! throw, and the catch below reports that as OtherError.
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(GetSeenListError.NotAuthenticatedError)

                else -> Result.Failure(
                    GetSeenListError.OtherError(response.raw().message)
                )
            }
        } catch (exception: Exception) {
            // When the exception has no message, toString() on the null gives the text "null".
            Result.Failure(GetSeenListError.OtherError(exception.message.toString()))
        }

    override fun getSeenListTop(
        token: String,
        perPage: Int
    ): Result<GetSeenListError, SeenDataListDto> =
        try {
            // Page is fixed at 1, so this returns the first perPage entries of the same endpoint.
            val response = seenApi.getCurrentSeenList("Bearer $token", perPage, 1).execute()

            when (response.raw().code) {
                200 -> Result.Success(response.body()!!)
                401 -> Result.Failure(GetSeenListError.NotAuthenticatedError)

                else -> Result.Failure(
                    GetSeenListError.OtherError(response.raw().message)
                )
            }
        } catch (exception: Exception) {
            Result.Failure(GetSeenListError.OtherError(exception.message.toString()))
        }

    override fun seenUser(
        token: String,
        userUUID: String
    ): Result<SeenUserError, Unit> =
        try {
            val response = seenApi.seenUser("Bearer $token", SeenUserDto(userUUID)).execute()
            when (response.raw().code) {
                // Only 201 counts as success for this call, while the list calls expect 200.
                201 -> Result.Success(response.body()!!)
                401 -> Result.Failure(SeenUserError.NotAuthenticatedError)

                else -> Result.Failure(
                    SeenUserError.OtherError(response.raw().message)
                )
            }
        } catch (exception: Exception) {
            Result.Failure(SeenUserError.OtherError(exception.message.toString()))
        }

    interface SeenApi {

        /**
         * count and page default to 0 and 1 only when omitted; every call in this class passes
         * both.
         */
        @GET("seen/list")
        fun getCurrentSeenList(
            @Header("Authorization") token: String,
            @Query("count") limit: Int? = 0,
            @Query("page") page: Int? = 1
        ): Call<SeenDataListDto>

        @POST("seen")
        fun seenUser(
            @Header("Authorization") token: String,
            @Body body: SeenUserDto
        ): Call<Unit>
    }
}
