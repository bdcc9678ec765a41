/*
 * Wraps a BusinessRemoteDataSource as a CacheSource and exposes the same seven calls with the same
 * parameters. Each method passes CachePolicy.RemoteOnly and gives its remote call to cache as the
 * remoteSource lambda. The request is therefore deferred until cache invokes that lambda. Each
 * method's return type is whatever cache produces for it.
 */
package sk.bradedor.btrfly.data.repository.business

import app.source.CacheSource
import app.source.CacheSource.CachePolicy

import sk.bradedor.btrfly.domain.models.FilterModel

/**
 * The injected remote source is the only data source that any method hands to cache.
 */
class BusinessRepository(
    private val remote: BusinessRemoteDataSource,
) : CacheSource() {

    fun controlMeVisit(token: String) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.controlMeVisit(token)
    })

    fun getBusinessDetail(token: String, uuid: String) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.getBusinessDetail(token, uuid)
    })

    fun getBusinessListTop(token: String, perPage: Int, filter: FilterModel) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.getBusinessListTop(token, perPage, filter)
    })

    fun getCurrentBusinessList(token: String, page: Int, perPage: Int, filter: FilterModel) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.getCurrentBusinessList(token, page, perPage, filter)
    })

    fun getNearestBusiness(token: String) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.getNearestBusiness(token)
    })

    fun likeBusiness(token: String, uuid: String, like: Boolean) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.likeBusiness(token, uuid, like)
    })

    fun visitBusiness(token: String, uuid: String) = cache(CachePolicy.RemoteOnly, remoteSource = {
        remote.visitBusiness(token, uuid)
    })
}
