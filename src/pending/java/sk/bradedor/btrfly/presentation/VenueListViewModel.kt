/*
 * Loads a paged list of business models once on creation and republishes the result as separate
 * LiveData streams for a list screen. Each successful Listing goes into the private holder
 * getBusinessResult. Every public stream is switchMapped from that holder, so a new Listing moves
 * all observers to that Listing's own pagedList, isLoading, count and error sources at once. A
 * failure is logged to Crashlytics and fires the shared genericError event. screenLoading is set
 * before each fetch and cleared on either outcome.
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

import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.repository.business.GetBusinessListError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.usecase.GetBusinessListUseCase

class VenueListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Assigned through value, which LiveData allows only on the main thread, so the use case
     * callback must arrive there.
     */
    private val getBusinessResult = MutableLiveData<Listing<BusinessModel>>()


    val business: LiveData<PagedList<BusinessModel>> =
        Transformations.switchMap(getBusinessResult) { it.pagedList }

    val loading: LiveData<Boolean> =
        Transformations.switchMap(getBusinessResult) { it.isLoading }

    val isEmpty: LiveData<Boolean> =
        Transformations.switchMap(getBusinessResult) { ob -> Transformations.map(ob.count) { count -> count == 0 } }

    val listingError: LiveData<ListingError> =
        Transformations.switchMap(getBusinessResult) { it.error }


    private val getBusiness = GetBusinessListUseCase()

    init {
        fetchBusiness()
    }

    private fun fetchBusiness() {
        // postValue works from any thread; both result branches clear the flag, so a failure also
        // ends the loading state.
        screenLoading.postValue(true)
        getBusiness.subscribe(UseCase.Params()) { result: Either<GetBusinessListError, Listing<BusinessModel>> ->
            when (result) {
                is Either.Right -> {
                    getBusinessResult.value = result.b
                    screenLoading.postValue(false)
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: getBusiness " + result.a)
                    genericError.call()
                    screenLoading.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        getBusiness.clear()
        super.onCleared()
    }

    fun refresh() {
        // Asks the current Listing, if one has arrived, to refresh its own source, then subscribes
        // again; the new Listing replaces the holder and rebinds every derived stream.
        getBusinessResult.value?.refresh?.invoke()
        fetchBusiness()
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * Returns a VenueListViewModel whatever class is requested; the unchecked cast holds only
         * when the caller asks for this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VenueListViewModel(application = application) as T
    }

}
