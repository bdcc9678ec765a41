/*
 * Data-source contract for Tenor search and trending; pos selects the page of results.
 */
package sk.bradedor.btrfly.data.repository.tenor

import result.Result

import sk.bradedor.btrfly.data.model.TenorResponseDto

interface TenorRemoteDataSource {
    fun getSearch(
        q: String,
        pos: String
    ): Result<GetSearchError, TenorResponseDto>

    fun getTrendingList(pos: String): Result<GetTrendingListError, TenorResponseDto>
}
