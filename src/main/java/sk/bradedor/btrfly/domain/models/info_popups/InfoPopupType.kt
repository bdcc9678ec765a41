/*
 * Popup kinds, each mapped to a fixed string id.
 */
package sk.bradedor.btrfly.domain.models.info_popups

enum class InfoPopupType(
    val id: String
) {
    ADD_PHOTO_POPUP("add_photo_popup"),
    BIO_POPUP("bio_popup"),
    PREMIUM_POPUP("subscription_popup")
}
