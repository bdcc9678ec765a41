/*
 * Exposes a paged list of events, optionally for one business_uuid, together with its loading,
 * emptiness and error state. Each Listing returned by the use case is stored in getEventResult.
 * Every public LiveData then switches to the matching stream of the newest Listing, so observers
 * follow a reload without re-subscribing. Nothing loads at construction; refresh must be called to
 * fetch anything.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

import arrow.core.Either

import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.EventModel
import sk.bradedor.btrfly.domain.usecase.GetEventListUseCase

class EventListViewModel(application: Application, val business_uuid: String?) :
    BaseViewModel(application) {

    private val getEventResult = MutableLiveData<Listing<EventModel>>()
    val events: LiveData<PagedList<EventModel>> =
        Transformations.switchMap(getEventResult) { it.pagedList }
    val loading: LiveData<Boolean> = Transformations.switchMap(getEventResult) { it.isLoading }
    /**
     * Turns the listing's count into an emptiness flag, e.g. a count of 0 gives true and 3 gives
     * false.
     */
    val isEmpty: LiveData<Boolean> = Transformations.switchMap(getEventResult) { list ->
        Transformations.map(list.count) { 0 == it }
    }
    val listingError: LiveData<ListingError> =
        Transformations.switchMap(getEventResult) { it.error }

    private val getEvents = GetEventListUseCase()

    private fun getEvents() {
        // screenLoading is set back to false in both result branches.
        screenLoading.postValue(true)

        getEvents.subscribe(GetEventListUseCase.Params(business_uuid)) {
            when (it) {
                is Either.Right -> {
                    getEventResult.value = it.b
                    screenLoading.postValue(false)
                }
                is Either.Left -> {
                    screenLoading.postValue(false)
                    // it.a is the failure value, appended to the log message.
                    FirebaseCrashlytics.getInstance().log("Network problem: getEvents " + it.a)
                    genericError.call()
                }
            }
        }
    }

    fun refresh() {
        // Asks the current Listing, if any, to refresh itself, then still fetches a new Listing
        // that replaces it in getEventResult.
        getEventResult.value?.refresh?.invoke()
        getEvents()
    }
    override fun onCleared() {
        getEvents.clear()
        super.onCleared()
    }
    /**
     * The unchecked cast returns an EventListViewModel for any requested modelClass.
     */
    class Factory(private val application: Application, private val business_uuid: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            EventListViewModel(application, business_uuid) as T
    }
}
