package sk.bradedor.btrfly.data.repository.tenor

import q4.a_2

import sk.bradedor.btrfly.data.model.TenorResponseDto

/**
 * Calls to the remote source return an error value for failures rather than throwing.
 */
interface TenorRemoteDataSource {
    fun getSearch(
        q: String,
        pos: String
    ): a_2<GetSearchError, TenorResponseDto>

    fun getTrendingList(pos: String): a_2<GetTrendingListError, TenorResponseDto>
}
