/*
 * Holds the latest RestrictedListing of story viewers from a subclass-chosen use case and derives
 * loading, emptiness, error and count LiveData from it. Subclasses implement subscribeUseCase to
 * run getStorySeenUseCase and post the listing into getStorySeenResult.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import arrow.core.Either

import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.RestrictedBaseViewModel
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData
import sk.bradedor.btrfly.domain.usecase.BtrflyAuthenticatedUseCase

abstract class BaseStorySeenViewModel<P : UseCase.Params, E, U : BtrflyAuthenticatedUseCase<P, Either<E, RestrictedListing<StoryUserModel, UserRestriction>>>>(
    application: Application,
    val storyUUID: String,
    val getStorySeenUseCase: U
) : RestrictedBaseViewModel(application) {

    protected val getStorySeenResult = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
    val storySeen = getStorySeenResult.toLiveData()
    /**
     * switchMap re-targets each derived stream to the inner LiveData of every newly posted
     * listing, so observers follow the latest listing after a reload. isEmpty maps a count of 0 to
     * true and 3 to false.
     */
    val loading: LiveData<Boolean> = Transformations.switchMap(getStorySeenResult) { it.listing.isLoading }
    val isEmpty: LiveData<Boolean> = Transformations.switchMap(getStorySeenResult) { Transformations.map(it.listing.count) { count -> count == 0 } }
    val listingError: LiveData<ListingError> = Transformations.switchMap(getStorySeenResult) { it.listing.error }
    val count: LiveData<Int> = Transformations.switchMap(getStorySeenResult) { it.listing.count }

    /**
     * subscribeUseCase runs during base construction, before a subclass's own properties are
     * initialized; only constructor parameters are set by then.
     */
    init {
        loadStorySeen()
    }

    private fun loadStorySeen() {
        screenLoading.postValue(true)
        subscribeUseCase()
    }

    fun reloadStorySeen() {
        loadStorySeen()
    }

    override fun onCleared() {
        getStorySeenUseCase.clear()
        super.onCleared()
    }

    /**
     * The current listing's refresh runs first, if a listing exists, and then a new subscription
     * starts.
     */
    fun refresh() {
        getStorySeenResult.value?.listing?.refresh?.invoke()
        loadStorySeen()
    }

    abstract fun subscribeUseCase()
}
