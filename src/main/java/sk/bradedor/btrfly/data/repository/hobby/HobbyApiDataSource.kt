/*
 * Queries hobbies by name over HTTP through a Retrofit-generated interface and reports lookup
 * outcomes as a Result instead of throwing. getHobby puts Bearer in front of the token, runs the
 * call synchronously on the caller's thread, and maps status 200 to Success. Any other status,
 * including other 2xx codes such as 201, and any caught exception become OtherError.
 */
package sk.bradedor.btrfly.data.repository.hobby

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import result.Result

import sk.bradedor.btrfly.data.model.HobbyDto

class HobbyApiDataSource(retrofit: Retrofit) : HobbyRemoteDataSource {

    private val hobbyApi = retrofit.create(HobbyApi::class.java)

    override fun createHobby(token: String): Result<CreateHobbyError, Unit> {
        // TODO: Not implemented
        return Result.Success(Unit)
    }

    override fun getHobby(token: String, s: String): Result<GetHobbyError, List<HobbyDto>> {
        try {
            val response =
                hobbyApi.getHobby("Bearer $token", s).execute()

            return if (response.code() == 200) {
                // A 200 with an empty body throws at !!, and the catch below turns that into
                // OtherError.
                Result.Success(response.body()!!)
            } else {
                Result.Failure(GetHobbyError.OtherError(response.message()))
            }
        } catch (exception: Exception) {
            // A null exception message becomes the text null here.
            return Result.Failure(GetHobbyError.OtherError(exception.message.toString()))
        }
    }

    internal interface HobbyApi {

        @Headers("HEADER_IGNORE_403: true")
        @GET("hobby")
        fun getHobby(
            @Header("Authorization") token: String,
            @Query("name") name: String
        ): Call<List<HobbyDto>>

        @POST("hobby")
        fun createHobby(
            @Header("Authorization") token: String
        ): Call<List<HobbyDto>>
    }
}
