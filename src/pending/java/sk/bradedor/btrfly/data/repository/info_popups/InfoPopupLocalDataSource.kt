package sk.bradedor.btrfly.data.repository.info_popups

import result.CacheResult

import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail

/**
 * Per-user storage of popup details, read as a cache result.
 */
interface InfoPopupLocalDataSource {
    fun getInfoPopupsDetail(userId: String): CacheResult<List<InfoPopupDetail>>

    fun setInfoPopupDetail(infoPopupDetail: InfoPopupDetail)
}
