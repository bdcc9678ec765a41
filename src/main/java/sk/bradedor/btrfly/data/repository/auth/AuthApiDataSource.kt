/*
 * Wraps the Retrofit auth endpoints as the remote data source. Each call runs synchronously with
 * execute(), and its HTTP status is mapped to a typed Result. Every call that needs the token
 * sends it in the Authorization header with a "Bearer " prefix. Any exception from the network
 * call, a missing body or error-body parsing is caught and returned as an OtherError carrying the
 * exception message, so callers get a Result instead of a thrown exception.
 */
package sk.bradedor.btrfly.data.repository.auth

import errors.RefreshTokenError
import java.net.HttpURLConnection
import org.json.JSONObject
import result.Result
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import sk.bradedor.btrfly.data.model.LoginResponse
import sk.bradedor.btrfly.data.model.LogoutDto
import sk.bradedor.btrfly.data.model.SignInDto
import sk.bradedor.btrfly.data.model.TokenDto

internal class AuthApiDataSource(retrofit: Retrofit) :
    AuthRemoteDataSource {

    interface AuthApi {

        @POST("auth/login")
        fun signIn(
            @Body signInDto: SignInDto,
        ): Call<LoginResponse>

        @GET("auth/refresh")
        fun refresh(@Header("Authorization") token: String): Call<TokenDto>

        @POST("auth/logout")
        fun logout(
            @Header("Authorization") token: String,
            @Body logoutDto: LogoutDto,
        ): Call<Unit>
    }

    /**
     * Retrofit builds the AuthApi implementation from its annotations once, when this source is
     * constructed.
     */
    private val authApi = retrofit.create<AuthApi>()

    override fun logout(
        token: String,
        fcmToken: String,
    ): Result<LogoutError, Unit> =
        try {
            val response = authApi
                .logout("Bearer $token", LogoutDto(fcm_token = fcmToken))
                .execute()

            when (response.code()) {
                // Only 201 counts as success here; any other 2xx status, such as 200, falls to the
                // else branch as an OtherError with the status message.
                HttpURLConnection.HTTP_CREATED -> Result.Success(response.body()!!)

                HttpURLConnection.HTTP_UNAUTHORIZED -> Result.Failure(LogoutError.NotAuthenticatedError)

                else -> Result.Failure(LogoutError.OtherError(response.message()))
            }
        } catch (e: Exception) {
            // If the exception has no message, toString() on the null message yields the text
            // "null".
            Result.Failure(LogoutError.OtherError(e.message.toString()))
        }

    override fun refreshToken(token: String): Result<RefreshTokenError, String> =
        try {
            val response = authApi.refresh("Bearer $token").execute()

            when (response.code()) {
                // Only the access token is kept from the body; a null body makes !! throw, which
                // the catch below turns into OtherError.
                HttpURLConnection.HTTP_OK -> Result.Success(response.body()!!.accessToken)
                HttpURLConnection.HTTP_BAD_REQUEST ->
                    Result.Failure(RefreshTokenError.BadRequestError)

                HttpURLConnection.HTTP_UNAUTHORIZED ->
                    Result.Failure(RefreshTokenError.NotAuthenticatedError)

                else -> Result.Failure(RefreshTokenError.OtherError(response.message()))
            }
        } catch (e: Exception) {
            Result.Failure(RefreshTokenError.OtherError(e.message.toString()))
        }

    override fun signIn(
        firebaseToken: String,
        fcmToken: String,
    ): Result<SignInError, LoginResponse> {
        val response: Response<LoginResponse>

        try {
            response = authApi.signIn(SignInDto(firebaseToken, fcmToken)).execute()

            return when (response.code()) {
                HttpURLConnection.HTTP_CREATED -> Result.Success(response.body()!!)
                HttpURLConnection.HTTP_BAD_REQUEST -> Result.Failure(SignInError.FirebaseError)
                HttpURLConnection.HTTP_NOT_FOUND -> Result.Failure(SignInError.UserNotFoundError)
                // Written as a literal because HttpURLConnection defines no constant for status
                // 429.
                429 -> Result.Failure(SignInError.TooManyRequests)

                else -> {
                    try {
                        // An OkHttp response body can be consumed only once, so it is read into a
                        // string before the status is examined further.
                        val errorBody = response.errorBody()!!.string()
                        // Server errors report the raw body; other errors carry a JSON "message"
                        if (response.code() in 500..600) {
                            return Result.Failure(SignInError.OtherError(errorBody))
                        }

                        // Input that is not a JSON object makes JSONObject throw, and the inner
                        // catch then reports the parser's message instead.
                        val json = JSONObject(errorBody)
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either case falls through to an empty message.
                        if (!json.isNull("message")) {
                            return Result.Failure(SignInError.OtherError(json.getString("message")))
                        }

                        Result.Failure(SignInError.OtherError(""))
                    } catch (e: Exception) {
                        return Result.Failure(SignInError.OtherError(e.message.toString()))
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures of execute() itself, such as an unreachable host, before any status
            // is known.
            return Result.Failure(SignInError.OtherError(e.message.toString()))
        }
    }
}
