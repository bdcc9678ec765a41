/*
 * Routes popup detail reads and writes through the inherited cache helper under the MemoryOnly
 * policy. Each passes a local-source lambda that calls the local data source.
 */
package sk.bradedor.btrfly.data.repository.info_popups

import functional.Some

import io.reactivex.Observable

import result.Result

import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail

import app.source.CacheSource

class InfoPopupRepository(private val localDataSource: InfoPopupLocalDataSource) : CacheSource() {

    fun getPopupsDetail(userId: String): Observable<Result<*, *>> = cache(cachePolicy = CachePolicy.MemoryOnly, localSource = {
        localDataSource.getInfoPopupsDetail(userId)
    })

    /**
     * The write lambda returns Some(Unit) so the cache helper gets a present Option. Both results
     * are star-projected, so callers get no typed error or value.
     */
    fun setPopupDetail(infoPopupDetail: InfoPopupDetail): Observable<Result<*, *>> =
        cache(cachePolicy = CachePolicy.MemoryOnly, localSource = {
            // The write runs inside the cache block, so it happens only when the returned flow
            // runs.
            localDataSource.setInfoPopupDetail(infoPopupDetail)
            Some(Unit)
        })

}
