/*
 * Mutable record of an app version, a view count with its last view time, and a consecutive login
 * day count with its last login time, all starting at null or zero.
 */
package sk.bradedor.btrfly.domain.models

data class RatingConditionsData(
    var appVersion: String? = null,
    var numberOfViews: Int = 0,
    var lastViewDateMilis: Long = 0,
    var consecutiveLoginDays: Int = 0,
    var lastLoginDateMillis: Long = 0
) {
    override fun toString(): String {
        return "RatingConditionsData(appVersion=$appVersion, numberOfViews=$numberOfViews, lastViewDateMilis=$lastViewDateMilis, consecutiveLoginDays=$consecutiveLoginDays, lastLoginDateMillis=$lastLoginDateMillis)"
    }
}
