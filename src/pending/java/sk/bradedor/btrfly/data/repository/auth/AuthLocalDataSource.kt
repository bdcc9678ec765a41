package sk.bradedor.btrfly.data.repository.auth

import androidx.lifecycle.LiveData
import result.Cached
import result.Result
import sk.bradedor.btrfly.domain.models.FilterModel

/**
 * Cached results distinguish an absent value (Empty) from a stored one, so callers must handle
 * both.
 */
internal interface AuthLocalDataSource {
    fun putToken(token: String)

    fun putFcmToken(fcmToken: String?)

    fun invalidateToken()

    fun putFilter(filter: FilterModel)

    fun invalidateFilter()

    fun getToken(): Cached<String>

    /**
     * Used by AuthRepository as the cache step, unlike getToken, which the refresh path reads even
     * when the cached value is not valid.
     */
    fun getValidToken(): Cached<String>

    fun getFcmToken(): Cached<String>

    fun getFilterLiveData(): Cached<LiveData<Result<GetFilterError, FilterModel>>>

    fun getFilter(): Result<GetFilterError, FilterModel>

    fun setFilter(filter: FilterModel): Result<SetFilterError, Unit>
}
