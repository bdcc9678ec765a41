/*
 * Room entity storing, once per user and popup type, when that popup last appeared.
 */
package sk.bradedor.btrfly.domain.models.info_popups

import androidx.room.Entity
import org.threeten.bp.LocalDateTime

@Entity(primaryKeys = ["userId", "popupType"])
data class InfoPopupDetail(
    val userId: String,
    val popupType: String,
    val dateOfLastAppearance: LocalDateTime
)
