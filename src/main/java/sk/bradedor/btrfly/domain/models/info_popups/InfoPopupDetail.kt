package sk.bradedor.btrfly.domain.models.info_popups

import org.threeten.bp.LocalDateTime

/**
 * popupType holds an InfoPopupType id string.
 */
data class InfoPopupDetail(
    val userId: String,
    val popupType: String,
    val dateOfLastAppearance: LocalDateTime
)
