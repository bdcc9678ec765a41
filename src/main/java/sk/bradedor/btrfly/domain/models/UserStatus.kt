/*
 * Maps each user status to four display flags: blurring, story viewers, ads and pop-ups.
 */
package sk.bradedor.btrfly.domain.models

enum class UserStatus(
    val isUserBlurred: Boolean,
    val showStoryViewers: Boolean,
    val showAds: Boolean,
    val showPopUps: Boolean,
) {
    /**
     * NONE is the only status that blurs and shows ads and pop-ups while hiding story viewers.
     */
    NONE(true, false, true, true),
    ONE_DAY(false, true, false, false),
    PREMIUM(false, true, false, false),
    VIP(false, true, false, false)
}
