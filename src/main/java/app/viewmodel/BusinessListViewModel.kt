/*
 * Drives a paged business list from the user's filter. At construction it requests the user and a
 * LiveData of the filter. When a filter result arrives, handleFilterResult loads businesses with
 * it, or on failure hands the user to DefaultFilterCallback. Each load replaces businessList.
 * pagedList, isLoading, isEmpty and networkError follow whichever Listing is current through
 * switchMap. onCleared disposes the list use case and removes the filter observer registered in
 * init.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.LiveDataUtils.GetUserRequest
import app.observers.PushNotificationViewModel
import app.usecase.GetBusinessListUseCase
import app.usecase.GetFilterLiveDataUseCase
import app.usecase.GetFilterUseCase
import result.Result
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.UserModel

class BusinessListViewModel(application: Application) : PushNotificationViewModel(application) {

    val userLiveData = MutableLiveData<UserModel>()

    val businessList = MutableLiveData<Listing<BusinessModel>>()
    /**
     * switchMap subscribes again each time businessList gets a new Listing, so observers only see
     * pages from the latest load.
     */
    val pagedList = businessList.switchMap { page -> page.pagedList }
    val isLoading: LiveData<Boolean> = businessList.switchMap { page -> page.isLoading }
    val isEmpty: LiveData<Boolean> = businessList.switchMap { page ->
        page.count.map(IsZeroPredicate)
    }
    val networkError = businessList.switchMap { page -> page.error }

    private val hasFilter = MutableLiveData<Boolean>()

    /**
     * It holds a LiveData, not a value. switchMap in filterLiveData flattens it, so results come
     * from whichever source was set last.
     */
    private val filterResult = MutableLiveData<LiveData<Result<GetFilterError, FilterModel>>>()
    private val filterLiveData = filterResult.switchMap { filter -> filter }

    private val filterObserver = Observer<Result<GetFilterError, FilterModel>> { result -> handleFilterResult(result) }

    private val businessListUseCase = GetBusinessListUseCase()

    init {
        // created here, but the instance is not kept
        GetFilterUseCase()
    }

    private val filterLiveDataUseCase = GetFilterLiveDataUseCase()

    init {
        userUseCase.execute(GetUserRequest()) { result ->
            when (result) {
               is Result.Success -> userLiveData.postValue(result.value)
               is Result.Failure -> events.postValue(null)
            }
        }

        filterLiveDataUseCase.execute(GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> filterResult.value = result.value
                is Result.Failure -> handleFilterResult(Result.Failure(result.error))
            }
        }

        // observeForever has no lifecycle owner, so filterObserver stays attached until onCleared
        // removes it.
        filterLiveData.observeForever(filterObserver)
    }

    internal fun loadBusinesses(params: FilterModel) {
        // On the first load businessList has no value, so the safe calls skip the refresh.
        businessList.value?.refresh?.invoke()
        // readyState stays true until BusinessListResultHandler sets it to false on either
        // outcome.
        readyState.value = true
        businessListUseCase.execute(GetBusinessListUseCase.Params(params), BusinessListResultHandler(this))
    }

    private fun handleFilterResult(result: Result<GetFilterError, FilterModel>) {
        when (result) {
            is Result.Success -> {
                // For example, a filter where isEmpty() returns true sets hasFilter to false, but
                // the load still runs with it.
                hasFilter.value = !result.value.isEmpty()
                loadBusinesses(result.value)
            }
            is Result.Failure -> {
                hasFilter.value = false
                // observeForever delivers the current user at once if one was already posted.
                // Otherwise it waits for the user request in init.
                userLiveData.observeForever(DefaultFilterCallback(this))
            }
        }
    }

    override fun onCleared() {
        businessListUseCase.dispose()
        filterLiveData.removeObserver(filterObserver)
        super.onCleared()
    }

    /**
     * The factory ignores modelClass and always builds BusinessListViewModel, so the unchecked
     * cast holds only when that class is requested.
     */
    class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BusinessListViewModel(application) as T
        }
    }
}
