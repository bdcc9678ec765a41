/*
 * Base for story user listings that come with a restriction. Construction sets readyState to true
 * and then calls the subclass's loadListing, which puts its result in restrictedListing.
 * listingState is derived from restrictedListing through toLiveData. The use case passed in is
 * disposed in onCleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.base.LiveDataUtils
import app.observers.PushNotificationViewModel
import result.Result
import app.usecase.TokenBoundUseCase
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData

abstract class RestrictedListingViewModel<P : LiveDataUtils.GetUserRequest, E, U : TokenBoundUseCase<P, Result<E, RestrictedListing<StoryUserModel, UserRestriction>>>>(
    application: Application,
    storyUUID: String,
    protected val useCase: U,
) : PushNotificationViewModel(application) {
    /**
     * Assigned before the init block, so it is already set when loadListing runs from the
     * constructor.
     */
    protected val storyUuid: String = storyUUID

    val restrictedListing = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()

    /** Set to true by the screen before it reloads the listing. */
    val refresh = MutableLiveData<Boolean>()
    val listingState: LiveData<Pair<PagedList<StoryUserModel>, UserRestriction>> = restrictedListing.toLiveData()

    init {
        // the resulting LiveData instances are not kept
        restrictedListing.switchMap { it.listing.isLoading }
        restrictedListing.switchMap { it.listing.count.map(ZeroCheck) }
        restrictedListing.switchMap { it.listing.error }
        restrictedListing.switchMap { it.listing.count }
        readyState.postValue(true)

        // This runs during base construction, before any subclass properties are initialised, so
        // loadListing may rely only on base members such as storyUuid and useCase.
        loadListing()
    }

    abstract fun loadListing()

    override fun onCleared() {
        useCase.dispose()
        super.onCleared()
    }
}
