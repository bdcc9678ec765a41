/*
 * Loads a restricted, paged listing of likes as soon as the view model is created and exposes its
 * parts as LiveData. loadLikes sets screenLoading around GetLikeListUseCase and, on success,
 * stores the RestrictedListing in getLikesResult. Each public stream is derived from that one
 * source through switchMap, so a new result swaps every underlying source at once. refresh
 * triggers the current listing's own refresh and then reloads. Failures are logged to Crashlytics
 * and fire genericError.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.Transformations.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.RestrictedBaseViewModel
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData
import sk.bradedor.btrfly.domain.usecase.GetLikeListUseCase

class LikesViewModel(application: Application) : RestrictedBaseViewModel(application) {

    /**
     * Single source for every derived stream below, which stays silent until the first successful
     * load.
     */
    private val getLikesResult = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()

    val likes: LiveData<Pair<PagedList<StoryUserModel>, UserRestriction>> = getLikesResult.toLiveData()

    class Factory(private val application: Application) : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LikesViewModel(application) as T
        }
    }

    /**
     * switchMap drops the previous listing's source when a new result arrives, so stale values are
     * not forwarded.
     */
    val loading: LiveData<Boolean> = switchMap(getLikesResult) { it.listing.isLoading }
    val count: LiveData<Int> = switchMap(getLikesResult) { it.listing.count }
    val isEmpty: LiveData<Boolean> = switchMap(getLikesResult) {
        Transformations.map(it.listing.count) {
            // A null count means unknown and maps to false, so only an exact 0 reports empty.
            it != null && it == 0
        }
    }
    val listingError: LiveData<ListingError> = switchMap(getLikesResult) { it.listing.error }

    /**
     * Declared before init, so it is already set when loadLikes runs from there.
     */
    private val getLikes = GetLikeListUseCase()

    // Runs after all properties above are initialized, since loading uses them.
    init {
        loadLikes()
    }

    private fun loadLikes() {
        // Set before subscribing and reset on both branches, so the spinner cannot stay on.
        screenLoading.postValue(true)
        getLikes.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: getLikes ${it.a}")
                    genericError.call()
                    screenLoading.postValue(false)
                }
                is Either.Right -> {
                    // setValue must run on the main thread, unlike the postValue calls here, so
                    // this callback has to be delivered there.
                    getLikesResult.value = it.b
                    screenLoading.postValue(false)
                }
            }

        }
    }

    fun refresh() {
        // With no listing loaded yet, the safe calls skip this step and only loadLikes runs.
        getLikesResult.value?.listing?.refresh?.invoke()
        loadLikes()
    }

    override fun onCleared() {
        // Cancels the use case before the base class is cleared.
        getLikes.clear()
        super.onCleared()
    }
}
