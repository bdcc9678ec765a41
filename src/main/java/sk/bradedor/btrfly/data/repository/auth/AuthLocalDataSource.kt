package sk.bradedor.btrfly.data.repository.auth

import androidx.lifecycle.LiveData
import functional.Option
import result.Result
import sk.bradedor.btrfly.domain.models.FilterModel

/**
 * Option results distinguish an absent value (None) from a stored one (Some), so callers must
 * handle both.
 */
internal interface AuthLocalDataSource {
    fun putToken(token: String)

    fun putFcmToken(fcmToken: String?)

    fun invalidateToken()

    fun putFilter(filter: FilterModel)

    fun invalidateFilter()

    fun getToken(): Option<String>

    /**
     * Used by AuthRepository as the cache step, unlike getToken, which the refresh path reads even
     * when the cached value is not valid.
     */
    fun getValidToken(): Option<String>

    fun getFcmToken(): Option<String>

    fun getFilterLiveData(): Option<LiveData<Result<GetFilterError, FilterModel>>>

    fun getFilter(): Result<GetFilterError, FilterModel>

    fun setFilter(filter: FilterModel): Result<SetFilterError, Unit>
}
