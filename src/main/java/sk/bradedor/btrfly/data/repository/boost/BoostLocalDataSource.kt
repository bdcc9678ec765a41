/*
 * Local contract for recording a watched ad and reading how many remain.
 */
package sk.bradedor.btrfly.data.repository.boost

import functional.Option

interface BoostLocalDataSource {
    fun addAds(): Option<Boolean>
    fun getAdsCount(): Option<Int>
}
