package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.c0_2
import androidx.lifecycle.w0_2
import app.base.LiveDataUtils
import app.observers.BaseListingViewModel
import result.Result
import app.usecase.TokenBoundUseCase
import c3.j0_2
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData

/**
 * Base for story user listings that need a per-story use case; subclasses supply loadListing.
 */
abstract class RestrictedListingViewModel<P : LiveDataUtils.GetUserRequest, E, U : TokenBoundUseCase<P, Result<E, RestrictedListing<StoryUserModel, UserRestriction>>>>(
    application: Application,
    storyUUID: String,
    protected val useCase: U,
) : BaseListingViewModel(application) {
    protected val storyUuid: String = storyUUID

    val restrictedListing = c0_2<RestrictedListing<StoryUserModel, UserRestriction>>()
    /**
     * Pairs the listing's paged data with its restriction for the UI.
     */
    val listingState: LiveData<Pair<j0_2<StoryUserModel>, UserRestriction>> = toLiveData(restrictedListing)

    init {
        // the resulting LiveData instances are not kept
        w0_2.b(restrictedListing) { it.listing.isLoading }
        // ZeroCheck turns the item count into a flag that is true when the list is empty.
        w0_2.b(restrictedListing) { w0_2.a(it.listing.count, ZeroCheck) }
        w0_2.b(restrictedListing) { it.listing.error }
        w0_2.b(restrictedListing) { it.listing.count }
        // Ready is set before loading starts; subclasses clear it when the load finishes.
        readyState.i(true)

        // Runs from the base init, so a subclass's own properties are not yet set when loadListing
        // first runs.
        loadListing()
    }

    abstract fun loadListing()

    override fun onCleared() {
        useCase.cancel()
        super.onCleared()
    }
}
