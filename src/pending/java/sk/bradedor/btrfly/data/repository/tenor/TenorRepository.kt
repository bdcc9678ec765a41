package sk.bradedor.btrfly.data.repository.tenor

import sk.bradedor.btrfly.data.model.TenorResponseDto

import tl.h_2

import app.source.a_2

/**
 * Both lookups go through the base class helper, using the same cache policy and refreshing from
 * the remote source.
 */
class TenorRepository(private val remote: TenorRemoteDataSource) : a_2() {

    /**
     * The refresh lambda captures q and pos, so each query and page is fetched separately.
     */
    fun getSearch(q: String, pos: String): h_2<q4.a_2<GetSearchError, TenorResponseDto>> {
        return b(
            cachePolicy = a_2.a_3.e_2,
            refresh = { remote.getSearch(q, pos) }
        )
    }

    fun getTrendingList(pos: String): h_2<q4.a_2<GetTrendingListError, TenorResponseDto>> {
        return b(
            cachePolicy = a_2.a_3.e_2,
            refresh = { remote.getTrendingList(pos) }
        )
    }
}
