/*
 * Holds the paged events list for one business, or for all venues, requested once at construction.
 * EventListResultLambda stores the returned Listing in listing, and pagedList then follows that
 * Listing's own paged LiveData. The use case is disposed when the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.observers.PushNotificationViewModel
import app.usecase.EventListUseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.EventModel

class EventListViewModel(application: Application, val sourceKey: String?) : PushNotificationViewModel(application) {

    val listing = MutableLiveData<Listing<EventModel>>()
    val pagedList = listing.switchMap { it.pagedList }

    init {
        listing.switchMap { it.isLoading }
        listing.switchMap { it.count.map(IsZeroPredicate2) }
        listing.switchMap { it.error }
    }

    /**
     * Declared before the init below because initializers run in source order; if moved after it,
     * eventsUseCase would still be null when execute is called.
     */
    private val eventsUseCase = EventListUseCase()

    init {
        // The events of the business, or of every venue when sourceKey is null.
        eventsUseCase.execute(EventListUseCase.Params(sourceKey), EventListResultLambda(this))
    }

    override fun onCleared() {
        eventsUseCase.dispose()
        super.onCleared()
    }

    class Factory(private val application: Application,
                  private val key: String?) :
            ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T = EventListViewModel(application, key) as T
    }
}
