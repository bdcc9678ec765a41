/*
 * Calls the boost endpoints through Retrofit and turns every outcome into a Result instead of
 * throwing. Each method sends the token as a Bearer Authorization header and runs the call with
 * execute(), which blocks the calling thread. Exactly one status code counts as success for each
 * call, and anything else, including exceptions, becomes that call's OtherError. The class
 * implements BoostRemoteDataSource, which is how BoostRepository reaches it.
 */
package sk.bradedor.btrfly.data.repository.boost

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import result.Result

import sk.bradedor.btrfly.data.model.AddBoostDto
import sk.bradedor.btrfly.data.model.BoostResponseDto

import retrofit2.Call
import retrofit2.Retrofit

class BoostApiDataSource(
    retrofit: Retrofit
): BoostRemoteDataSource {

    /**
     * Retrofit-generated implementation of BoostApi, created once per instance from the supplied
     * Retrofit.
     */
    private val hobbyApi: BoostApi = retrofit.create(BoostApi::class.java)

    interface BoostApi {
        @POST("boost")
        fun addBoost(@Header("Authorization") token: String, @Body addBoostDto: AddBoostDto): Call<Unit>

        @GET("boost")
        fun controlMeBoost(@Header("Authorization") token: String): Call<BoostResponseDto>

        @POST("user/boost")
        fun takeBoost(@Header("Authorization") token: String): Call<Unit>
    }

    override fun addBoost(token: String, count: Int): Result<AddBoostError, Unit> {
        try {

            // Callers pass a bare token and the Bearer prefix is added here; count travels in the
            // request body as AddBoostDto.
            val response = hobbyApi.addBoost("Bearer $token", AddBoostDto(count = count)).execute()

            // Only 201 is success here, so a 200 or any other 2xx code is reported as OtherError.
            if (response.raw().code == 201) {
                val data = response.body()
                // A null body makes !! throw, and the catch below reports that as OtherError.
                return Result.Success(data!!)
            } else {
                // raw().message is the HTTP reason phrase from the underlying response, which can
                // be empty.
                return Result.Failure(AddBoostError.OtherError(response.raw().message))
            }

        } catch (e: Exception) {
            // Network and conversion failures land here; e.message.toString() yields the text
            // "null" when the exception has no message.
            return Result.Failure(AddBoostError.OtherError(e.message.toString()))
        }

    }

    /**
     * Only status 200 counts as success; a 200 with no body throws, and the catch below turns that
     * into OtherError.
     */
    override fun controlMeBoost(token: String): Result<ControlMeBoostError, BoostResponseDto> {
        try {

            val response = hobbyApi.controlMeBoost("Bearer $token").execute()

            if (response.raw().code == 200) {
                val data = response.body()
                return Result.Success(data!!)
            } else {
                return Result.Failure(ControlMeBoostError.OtherError(response.raw().message))
            }

        } catch (e: Exception) {
            return Result.Failure(ControlMeBoostError.OtherError(e.message.toString()))
        }

    }

    override fun takeBoost(token: String): Result<TakeBoostError, Unit> {
        try {

            val response = hobbyApi.takeBoost("Bearer $token").execute()

            // Unlike addBoost, the body is never read, so an empty 201 response is still a
            // success.
            if (response.raw().code == 201) {
                return Result.Success(Unit)
            } else {
                return Result.Failure(TakeBoostError.OtherError(response.raw().message))
            }

        } catch (e: Exception) {
            return Result.Failure(TakeBoostError.OtherError(e.message.toString()))
        }

    }

}
