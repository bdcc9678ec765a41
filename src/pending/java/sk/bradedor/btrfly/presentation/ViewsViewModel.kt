/*
 * Loads a restricted paged list of StoryUserModel entries and a count delivered as LiveData, and
 * exposes both as streams for a screen. The init block starts the count request and the list
 * request. Each success stores its result in its own private holder, and the public streams
 * switchMap from those holders, so they follow the newest result. views pairs the paged list with
 * its restriction through toLiveData, while loading, isEmpty and listingError read the nested
 * listing. setViewsCount is the only request started from outside, and onCleared clears all three
 * use cases.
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
import sk.bradedor.btrfly.core.arch.RestrictedBaseViewModel
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.data.repository.seen.GetSeenListError
import sk.bradedor.btrfly.data.repository.seen.GetUnSeenCountError
import sk.bradedor.btrfly.data.repository.seen.SetSeenCountError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData
import sk.bradedor.btrfly.domain.usecase.GetSeenUseCase
import sk.bradedor.btrfly.domain.usecase.GetUnSeenCountUseCase
import sk.bradedor.btrfly.domain.usecase.SetSeenCountUseCase

class ViewsViewModel(application: Application) : RestrictedBaseViewModel(application) {

    private val getViewsResult = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
    /**
     * Holds the LiveData that the count use case returns rather than a plain Int, so count can
     * switch to whichever source the latest success supplied.
     */
    private val getViewsCountResult = MutableLiveData<LiveData<Int>>()


    val views: LiveData<Pair<PagedList<StoryUserModel>, UserRestriction?>> = getViewsResult.toLiveData()

    val loading: LiveData<Boolean> =
        Transformations.switchMap(getViewsResult) { it.listing.isLoading }

    /**
     * Forwards every value of the current inner LiveData; it emits nothing until the first count
     * request succeeds.
     */
    var count: LiveData<Int> =
        Transformations.switchMap(getViewsCountResult) { it }

    val isEmpty: LiveData<Boolean> =
        Transformations.switchMap(getViewsResult) { ob -> Transformations.map(ob.listing.count) { count -> count == 0 } }

    val listingError: LiveData<ListingError> =
        Transformations.switchMap(getViewsResult) { it.listing.error }


    private val getViews = GetSeenUseCase()
    private val getViewsCount = GetUnSeenCountUseCase()
    private val setViewsCount = SetSeenCountUseCase()


    /**
     * Both requests start at construction; each writes only its own holder, so the order in which
     * they finish does not matter.
     */
    init {
        getViewCount()
        fetchViews()
    }

    private fun getViewCount() {
        // On failure the count holder keeps its previous source, so count keeps the last known
        // number, or stays silent on the first attempt.
        getViewsCount.subscribe(UseCase.Params()) { result: Either<GetUnSeenCountError, LiveData<Int>> ->
            when (result) {
                is Either.Right -> {
                    getViewsCountResult.value = result.b
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: getViewCount " + result.a)
                    genericError.call()
                }
            }
        }
    }

    fun setViewsCount() {
        // Success needs no action; only failures are reported, through Crashlytics and
        // genericError. Unlike fetchViews, this method does not touch screenLoading.
        setViewsCount.subscribe(UseCase.Params()) { result: Either<SetSeenCountError, Unit> ->
            when (result) {
                is Either.Right -> {
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: setViewsCount " + result.a)
                    genericError.call()
                }
            }
        }
    }

    private fun fetchViews() {
        // Both branches below clear this flag, so the loading state also ends on failure.
        screenLoading.postValue(true)

        getViews.subscribe(UseCase.Params()) { result: Either<GetSeenListError, RestrictedListing<StoryUserModel, UserRestriction>> ->
            when (result) {
                is Either.Right -> {
                    // Assigned through value, so the callback must run on the main thread; the new
                    // listing rebinds loading, isEmpty and listingError together.
                    getViewsResult.value = result.b
                    screenLoading.postValue(false)
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: getViews " + result.a)
                    genericError.call()
                    screenLoading.postValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        // Clears all three use cases before the base class cleanup runs.
        getViews.clear()
        getViewsCount.clear()
        setViewsCount.clear()
        super.onCleared()
    }

    fun refresh() {
        // Refreshes only the current list's source and then requests the list again; the count is
        // not reloaded here.
        getViewsResult.value?.listing?.refresh?.invoke()
        fetchViews()
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        /**
         * Returns a ViewsViewModel whatever class is requested; the unchecked cast holds only when
         * the caller asks for this type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ViewsViewModel(application = application) as T
    }

}
