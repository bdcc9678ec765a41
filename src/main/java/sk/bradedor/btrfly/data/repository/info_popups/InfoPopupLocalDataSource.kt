package sk.bradedor.btrfly.data.repository.info_popups

import functional.Option

import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail

/**
 * Per-user storage of popup details, read as an Option.
 */
interface InfoPopupLocalDataSource {
    fun getInfoPopupsDetail(userId: String): Option<List<InfoPopupDetail>>

    fun setInfoPopupDetail(infoPopupDetail: InfoPopupDetail)
}
