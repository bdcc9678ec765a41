/*
 * Reads and writes per-user popup details through the database's popup DAO.
 */
package sk.bradedor.btrfly.data.repository.info_popups

import functional.Option
import functional.Some

import sk.bradedor.btrfly.di.AppDatabase
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail

class InfoPopupDatabaseDataSource(val database: AppDatabase) : InfoPopupLocalDataSource {
    /**
     * Always wraps the DAO list in Some, so even an empty list is reported as present, never None.
     */
    override fun getInfoPopupsDetail(userId: String): Option<List<InfoPopupDetail>> =
        Some(database.infoPopupDao().getInfoPopupsDetail(userId))

    override fun setInfoPopupDetail(infoPopupDetail: InfoPopupDetail) {
        database.infoPopupDao().upsertInfoPopupDetail(infoPopupDetail)
    }
}
