/*
 * Exposes Tenor search and trending as Observables by passing each remote call to the inherited
 * cache() with the RemoteFirst policy. The remote source is a lambda, so the blocking network call
 * runs only when cache() invokes it.
 */
package sk.bradedor.btrfly.data.repository.tenor

import sk.bradedor.btrfly.data.model.TenorResponseDto

import io.reactivex.Observable

import result.Result

import app.source.CacheSource

class TenorRepository(private val remote: TenorRemoteDataSource) : CacheSource() {

    /**
     * The remote lambda captures q and pos, so each query and page is fetched separately.
     */
    fun getSearch(q: String, pos: String): Observable<Result<GetSearchError, TenorResponseDto>> {
        return cache(
            cachePolicy = CachePolicy.RemoteFirst,
            remoteSource = { remote.getSearch(q, pos) }
        )
    }

    /**
     * Each pos value captured here gives its own fetch, as in getSearch.
     */
    fun getTrendingList(pos: String): Observable<Result<GetTrendingListError, TenorResponseDto>> {
        return cache(
            cachePolicy = CachePolicy.RemoteFirst,
            remoteSource = { remote.getTrendingList(pos) }
        )
    }
}
