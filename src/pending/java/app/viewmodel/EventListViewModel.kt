package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.a
import androidx.lifecycle.b
import androidx.lifecycle.c0_2
import app.observers.PushNotificationViewModel
import app.usecase.EventListUseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.EventModel

/**
 * Event list view model keyed by sourceKey; its state is derived from the listing set by
 * EventListResultLambda.
 */
class EventListViewModel(application: Application, val sourceKey: String) : PushNotificationViewModel(application) {

    val listing = c0_2<Listing<EventModel>>()
    val pagedList = listing.b { it.pagedList }

    init {
        // These mapped results are discarded, so only pagedList is kept.
        listing.b { it.isLoading }
        listing.b { it.count.a(IsZeroPredicate2) }
        listing.b { it.error }
    }

    private val disposables = EventListUseCase()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Factory so the provider can pass sourceKey, which the default constructor path cannot
     * supply.
     */
    class Factory(private val application: Application,
                  private val key: String) :
            ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T = EventListViewModel(application, key) as T
    }
}
