/*
 * Runs GIF search and trending requests synchronously against the Tenor v1 API and turns each
 * outcome into a Result. A Retrofit interface is built from a copy of the injected Retrofit with
 * the base URL swapped. Both calls run on the calling thread and never throw; HTTP or network
 * failures become an OtherError with a message.
 */
package sk.bradedor.btrfly.data.repository.tenor

import result.Result

import sk.bradedor.btrfly.data.model.TenorResponseDto

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class TenorApiDataSource(retrofit: Retrofit) : TenorRemoteDataSource {

    // Tenor's host, or the one the btrfly.tenor.url setting names (its replacement in the host).
    private val tenorApi = retrofit.newBuilder().baseUrl(System.getProperty("btrfly.tenor.url") ?: "https://g.tenor.com/")
        .build().create(TenorApi::class.java)

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the main thread.
     */
    override fun getSearch(
        q: String,
        pos: String
    ): Result<GetSearchError, TenorResponseDto> {
        return try {
            val response = tenorApi.getSearchResults(q, pos).execute()
            // Only 200 and 201 count as success; any other code, including other 2xx codes, gives
            // a Failure carrying the HTTP reason phrase.
            val hasSuccessCode = response.raw().code == 200 || response.raw().code == 201
            if (hasSuccessCode) {
                // A null body throws here, and the catch below turns it into a Failure.
                Result.Success(response.body()!!)
            } else {
                Result.Failure(GetSearchError.OtherError(response.raw().message))
            }
        } catch (ex: Exception) {
            // When the exception has no message, toString() gives the text "null".
            Result.Failure(GetSearchError.OtherError(ex.message.toString()))
        }
    }

    /**
     * Follows the same status and exception handling as getSearch.
     */
    override fun getTrendingList(pos: String): Result<GetTrendingListError, TenorResponseDto> {
        return try {
            val response = tenorApi.getTrendingResults(pos).execute()
            val hasSuccessCode = response.raw().code == 200 || response.raw().code == 201
            if (hasSuccessCode) {
                Result.Success(response.body()!!)
            } else {
                Result.Failure(GetTrendingListError.OtherError(response.raw().message))
            }
        } catch (ex: Exception) {
            Result.Failure(GetTrendingListError.OtherError(ex.message.toString()))
        }
    }

    interface TenorApi {

        companion object {
            private const val API_KEY = "YOUR_TENOR_API_KEY"
            private const val MEDIA_FILTER = "minimal"
            /**
             * Page size sent with every request; Tenor returns at most 100 results per call.
             */
            const val DEFAULT_LIMIT_COUNT = 100
        }

        /**
         * The constants are inlined into the path's query string, and Retrofit appends q and pos
         * as further query parameters.
         */
        @GET("v1/search?key=$API_KEY&media_filter=$MEDIA_FILTER&limit=$DEFAULT_LIMIT_COUNT")
        fun getSearchResults(
            @Query("q") q: String,
            @Query("pos") pos: String
        ): Call<TenorResponseDto>

        @GET("v1/trending?key=$API_KEY&media_filter=$MEDIA_FILTER&limit=$DEFAULT_LIMIT_COUNT")
        fun getTrendingResults(
            @Query("pos") pos: String
        ): Call<TenorResponseDto>
    }
}
