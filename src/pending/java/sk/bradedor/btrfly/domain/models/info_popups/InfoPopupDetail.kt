package sk.bradedor.btrfly.domain.models.info_popups

import nt.g

/**
 * popupType holds an InfoPopupType id string.
 */
data class InfoPopupDetail(
    val userId: String,
    val popupType: String,
    val dateOfLastAppearance: g
)
