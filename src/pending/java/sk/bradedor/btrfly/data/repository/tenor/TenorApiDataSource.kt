package sk.bradedor.btrfly.data.repository.tenor

import q4.a_2

import sk.bradedor.btrfly.data.model.TenorResponseDto

import ut.b0_2
import ut.b_2

import annotation.f_2
import annotation.t_2

/**
 * Runs the Tenor calls synchronously on the calling thread and turns both HTTP failures and
 * exceptions into error values instead of throwing.
 */
class TenorApiDataSource(retrofit: b0_2) : TenorRemoteDataSource {

    private val tenorApi = retrofit.b(TenorApi::class.java)

    override fun getSearch(
        q: String,
        pos: String
    ): a_2<GetSearchError, TenorResponseDto> {
        return try {
            // The call blocks, so the caller must keep this off the main thread.
            val response = tenorApi.getSearchResults(q, pos).l()
            // Only 200 and 201 count as success; any other status, even another 2xx, becomes an
            // error.
            val hasSuccessCode = response.a.c == 200 || response.a.c == 201
            if (hasSuccessCode) {
                // A success with a null body throws here, and the catch below turns it into
                // OtherError.
                a_2.b_2(response.b!!)
            } else {
                a_2.a_3(GetSearchError.OtherError(response.a.d))
            }
        } catch (ex: Exception) {
            // An exception with no message yields the text "null" rather than an empty message.
            a_2.a_3(GetSearchError.OtherError(ex.message.toString()))
        }
    }

    override fun getTrendingList(pos: String): a_2<GetTrendingListError, TenorResponseDto> {
        return try {
            val response = tenorApi.getTrendingResults(pos).l()
            val hasSuccessCode = response.a.c == 200 || response.a.c == 201
            if (hasSuccessCode) {
                a_2.b_2(response.b!!)
            } else {
                a_2.a_3(GetTrendingListError.OtherError(response.a.d))
            }
        } catch (ex: Exception) {
            a_2.a_3(GetTrendingListError.OtherError(ex.message.toString()))
        }
    }

    interface TenorApi {

        companion object {
            /**
             * The key is fixed text inside the URL template, so changing it means rebuilding.
             */
            private const val API_KEY = "YOUR_TENOR_API_KEY"
            private const val MEDIA_FILTER = "minimal"
            /**
             * Every page asks for up to 100 results; pos is the cursor for the next page.
             */
            const val DEFAULT_LIMIT_COUNT = 100
        }

        /**
         * The full URL, including fixed query parameters, is given here, and q and pos are
         * appended as extra query parameters.
         */
        @f_2("https://g.tenor.com/v1/search?key=$API_KEY&media_filter=$MEDIA_FILTER&limit=$DEFAULT_LIMIT_COUNT")
        fun getSearchResults(
            @t_2("q") q: String,
            @t_2("pos") pos: String
        ): b_2<TenorResponseDto>

        @f_2("https://g.tenor.com/v1/trending?key=$API_KEY&media_filter=$MEDIA_FILTER&limit=$DEFAULT_LIMIT_COUNT")
        fun getTrendingResults(
            @t_2("pos") pos: String
        ): b_2<TenorResponseDto>
    }
}
