/*
 * A closed set of API failures that are both Throwable and Parcelable, so one value can be thrown
 * and also put in a Bundle; only Other carries a message, and the rest are singleton objects.
 */
package app.network.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ApiError: Throwable(), Parcelable {
    @Parcelize data class Other(override val message: String?): ApiError()
    @Parcelize object MarkerError: ApiError()
    @Parcelize object EmptyError: ApiError()
    @Parcelize object FlagError: ApiError()
    @Parcelize object Reported: ApiError()
    @Parcelize object UserNotFound: ApiError()
    @Parcelize object NotRegistered: ApiError()
}
