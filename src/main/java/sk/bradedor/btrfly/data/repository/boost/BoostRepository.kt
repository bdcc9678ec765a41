/*
 * Routes every boost operation through CacheSource.cache. The server calls supply only a remote
 * source, and the ads counter supplies only a local source under MemoryOnly. The returned type
 * comes from cache, and how each policy is applied is decided there.
 */
package sk.bradedor.btrfly.data.repository.boost

import app.source.CacheSource

class BoostRepository(
    private val remote: BoostRemoteDataSource,
    private val local: BoostLocalDataSource,
) : CacheSource() {

    /**
     * addBoost alone uses RemoteFirst, while the other two server calls use RemoteOnly.
     */
    fun addBoost(token: String, count: Int) = cache(
        cachePolicy = CachePolicy.RemoteFirst,
        remoteSource = {
            remote.addBoost(token, count)
        }
    )

    fun controlMeBoost(token: String) = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = {
            remote.controlMeBoost(token)
        }
    )

    fun takeBoost(token: String) = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = {
            remote.takeBoost(token)
        }
    )

    /**
     * The type arguments are written out, with Nothing first, because only a local source is
     * passed.
     */
    fun getAdsCount() = cache<Nothing, Int>(
        cachePolicy = CachePolicy.MemoryOnly,
        localSource = {
            local.getAdsCount()
        }
    )

    fun addAds() = cache<Nothing, Boolean>(
        cachePolicy = CachePolicy.MemoryOnly,
        localSource = {
            local.addAds()
        }
    )
}
