/*
 * Room access to popup records, read per user and written one row at a time.
 */
package sk.bradedor.btrfly.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail

@Dao
interface InfoPopupDao {

    @Query("SELECT * FROM infopopupdetail WHERE userId = :userId")
    fun getInfoPopupsDetail(userId: String): List<InfoPopupDetail>

    /**
     * An existing row with the same userId and popupType is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertInfoPopupDetail(infoPopupDetail: InfoPopupDetail)
}
