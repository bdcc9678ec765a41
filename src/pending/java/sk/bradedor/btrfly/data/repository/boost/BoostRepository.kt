package sk.bradedor.btrfly.data.repository.boost

import app.source.CacheSource

class BoostRepository(
    private val remote: BoostRemoteDataSource,
    private val local: BoostLocalDataSource,
) : CacheSource() {

    /**
     * RemoteFirst here, unlike the RemoteOnly status and take calls below.
     */
    fun addBoost(token: String, count: Int) = cacheSourceFlow(
        policy = CachePolicy.RemoteFirst,
        remote = {
            remote.addBoost(token, count)
        }
    )

    fun controlMeBoost(token: String) = cacheSourceFlow(
        policy = CachePolicy.RemoteOnly,
        remote = {
            remote.controlMeBoost(token)
        }
    )

    fun takeBoost(token: String) = cacheSourceFlow(
        policy = CachePolicy.RemoteOnly,
        remote = {
            remote.takeBoost(token)
        }
    )

    /**
     * Ad counters use MemoryOnly with only a local source, so no network call is made.
     */
    fun getAdsCount() = cacheSourceFlow(
        policy = CachePolicy.MemoryOnly,
        local = {
            local.getAdsCount()
        }
    )

    fun addAds() = cacheSourceFlow(
        policy = CachePolicy.MemoryOnly,
        local = {
            local.addAds()
        }
    )
}
