/*
 * Runs a job search over HTTP and returns the matching strings as a Result. getJobs sends a bearer
 * token, the query and the language, and runs the call synchronously. Status 200 maps to Success,
 * and any other status or caught exception maps to OtherError.
 */
package sk.bradedor.btrfly.data.repository.job

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import result.Result

class JobApiDataSource(retrofit: Retrofit) : JobRemoteDataSource {

    private val jobApi = retrofit.create(JobApi::class.java)

    override fun getJobs(token: String, query: String, language: String): Result<GetJobError, List<String>> {
        try {
            // maxCount is left out, so its Kotlin default of 5 is sent as count. language must be
            // passed by name because it comes after that defaulted parameter.
            val response =
                jobApi.getJobs("Bearer $token", query, language = language)
                    .execute()

            return if (response.code() == 200) {
                Result.Success(response.body()!!)
            } else {
                Result.Failure(GetJobError.OtherError(response.message()))
            }
        } catch (exception: Exception) {
            return Result.Failure(GetJobError.OtherError(exception.message.toString()))
        }
    }

    internal interface JobApi {

        @GET("job/search")
        fun getJobs(
            @Header("Authorization") token: String,
            @Query("q") text: String,
            @Query("count") maxCount: Int = 5,
            @Query("lang") language: String
        ): Call<List<String>>

    }
}
