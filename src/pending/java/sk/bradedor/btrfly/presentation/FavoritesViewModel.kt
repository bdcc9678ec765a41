/*
 * Exposes a favorites list as a paged stream together with its count, loading, emptiness and error
 * state. Unlike the event list, it fetches once in init. Each fetched Listing is stored in
 * getFavoritesResult, and every public LiveData switches to the matching stream of the newest
 * Listing. refresh reloads the current Listing and fetches a replacement, and the failures of both
 * kinds are logged and reported through genericError.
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
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.usecase.GetFavoritesListUseCase

class FavoritesViewModel(application: Application) : BaseViewModel(application) {
    private val getFavoritesResult = MutableLiveData<Listing<StoryUserModel>>()
    val favorites: LiveData<PagedList<StoryUserModel>> =
        Transformations.switchMap(getFavoritesResult) { it.pagedList }
    /**
     * The count is passed straight through from the Listing, and isEmpty is derived from that same
     * stream.
     */
    val count: LiveData<Int> = Transformations.switchMap(getFavoritesResult) { it.count }
    val loading: LiveData<Boolean> = Transformations.switchMap(getFavoritesResult) { it.isLoading }
    /**
     * Emits true only when the count is 0; any positive count gives false.
     */
    val isEmpty: LiveData<Boolean> = Transformations.switchMap(getFavoritesResult) { list ->
        Transformations.map(list.count) { 0 == it }
    }
    val listingError: LiveData<ListingError> =
        Transformations.switchMap(getFavoritesResult) { it.error }

    private val getFavorites = GetFavoritesListUseCase()

    init {
        getFavorites()
    }

    private fun getFavorites() {
        screenLoading.postValue(true)
        // Either branch ends by setting screenLoading to false, so the loading indicator is
        // cleared on success and on failure alike.
        getFavorites.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Right -> {
                    // Assigning a new Listing moves every switchMap above onto its streams and
                    // drops the old ones.
                    getFavoritesResult.value = it.b
                    screenLoading.postValue(false)
                }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: getFavorites " + it.a)
                    genericError.call()
                    screenLoading.postValue(false)
                }
            }
        }
    }

    fun refresh() {
        // The refresh on the existing Listing runs before the new fetch, and it is skipped when no
        // Listing has arrived yet.
        getFavoritesResult.value?.refresh?.invoke()
        getFavorites()
    }

    override fun onCleared() {
        getFavorites.clear()
        super.onCleared()
    }

    /**
     * The unchecked cast returns a FavoritesViewModel whatever modelClass is requested.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            FavoritesViewModel(application) as T
    }
}
