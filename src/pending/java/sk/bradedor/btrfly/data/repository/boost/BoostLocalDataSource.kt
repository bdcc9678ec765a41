package sk.bradedor.btrfly.data.repository.boost

import q4.LocalResult

/**
 * addAds reports whether a boost was earned; getAdsCount gives the ads still left to watch.
 */
interface BoostLocalDataSource {
    fun addAds(): LocalResult<Boolean>
    fun getAdsCount(): LocalResult<Int>
}
