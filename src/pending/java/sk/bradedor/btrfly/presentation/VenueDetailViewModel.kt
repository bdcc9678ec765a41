/*
 * Backs a venue detail screen. It shows the venue it was given at once, then fetches that business
 * by id. Each successful fetch loads the current user, the saved filter and a paged list of story
 * users for the venue, and the UI reads the results from LiveData. The user actions (favorite,
 * visit, events, story upload) each run a use case whose callback posts to a LiveData. Any failure
 * logs to Crashlytics and fires genericError. Detail refreshes after a like or a visit go through
 * the same fetch, so stories reload with them, and onCleared clears every use case.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

import com.google.firebase.crashlytics.FirebaseCrashlytics

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.StoriesFileUtils
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.ControlMeVisitUseCase
import sk.bradedor.btrfly.domain.usecase.CreateStoriesUseCase
import sk.bradedor.btrfly.domain.usecase.GetBusinessByIdUseCase
import sk.bradedor.btrfly.domain.usecase.GetFilterUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.GetNearestBusinessUseCase
import sk.bradedor.btrfly.domain.usecase.GetStoryUsersUseCase
import sk.bradedor.btrfly.domain.usecase.LikeBusinessUseCase
import sk.bradedor.btrfly.domain.usecase.VisitBusinessUseCase
import sk.bradedor.btrfly.ui.sylevik.fragments.EMediaType

/**
 * When venue is null, the constructor posts nothing and fetches nothing, so every LiveData stays
 * empty until loadStoryUsers is called from outside.
 */
class VenueDetailViewModel constructor(
        application: Application,
        val venue: BusinessModel?
) : BaseViewModel(application) {
    private val _me = MutableLiveData<UserModel>()
    val me: LiveData<UserModel>
        get() = _me

    private val _storyUsersListing = MutableLiveData<Listing<StoryUserModel>>()
    /**
     * switchMap drops the previous listing's pagedList and follows the new one each time a new
     * Listing is posted, for example after a filter reload.
     */
    val storyUsersListing: LiveData<PagedList<StoryUserModel>> = Transformations.switchMap(_storyUsersListing) {
        it.pagedList
    }

    private val _businessDetail = MutableLiveData<BusinessModel>()
    private val _isInBusiness = MutableLiveData<BusinessModel>()
    /**
     * SingleLiveEvent carries one-shot signals, so an observer that attaches later does not get
     * them again.
     */
    private val _successVisitBusiness = SingleLiveEvent<Unit>()
    private val _goToEvents = MutableLiveData<String>()
    private val _photoUploaded = SingleLiveEvent<Unit>()

    /**
     * This is true only when the filter was fetched and is not empty, and false when the fetch
     * failed.
     */
    private val _hasFilter = MutableLiveData<Boolean>()

    private val getMe = GetMeUseCase()
    private val getDetail = GetBusinessByIdUseCase()
    private val likeBusiness = LikeBusinessUseCase()
    private val nearestBusiness = GetNearestBusinessUseCase()
    private val visitBusiness = VisitBusinessUseCase()
    private val controlMeVisit = ControlMeVisitUseCase()
    private val getStoryUsers = GetStoryUsersUseCase()

    private val uploadStory = CreateStoriesUseCase()
    private val getFilter = GetFilterUseCase()


    /**
     * Each read of this getter builds a new LiveData chain, so observe one instance. It emits only
     * once both _me and a listing hold values, and it pairs the latest user with each page list.
     */
    val storyUsers: LiveData<Pair<UserModel, PagedList<StoryUserModel>>>
        get() = Transformations.switchMap(_me) { meUser ->
            Transformations.switchMap(_storyUsersListing) { listing ->
                Transformations.map(listing.pagedList) { list ->
                    Pair(meUser, list)
                }
            }
        }

    val businessDetail: LiveData<BusinessModel>
        get() = _businessDetail

    val isInBusiness: LiveData<BusinessModel>
        get() = _isInBusiness

    val successVisitBusiness: LiveData<Unit>
        get() = _successVisitBusiness

    val goToEvents: LiveData<String>
        get() = _goToEvents

    val photoUploaded: LiveData<Unit>
        get() = _photoUploaded

    val hasFilter: LiveData<Boolean>
        get() = _hasFilter

    init {
        // postValue shows the passed venue straight away; the fetched detail replaces it when
        // getBusinessDetail succeeds.
        venue?.let { _businessDetail.postValue(it) }
        getBusinessDetail()
    }

    /**
     * getMe and getFilter run independently, so their results may arrive in either order. Only a
     * getMe failure resets screenLoading.
     */
    fun loadStoryUsers() {
        getMe(UseCase.Params()) {
            it.either(
                    {
                        screenLoading.postValue(false)
                        FirebaseCrashlytics.getInstance().log("Network problem: getMe $it")
                        genericError.call()
                    },
                    {
                        _me.postValue(it)
                    }
            )
        }

        // If the filter cannot be read, stories still load with FilterModel.empty() and hasFilter
        // is false.
        getFilter(UseCase.Params()) { it.either({
            _hasFilter.postValue(false)
            getStories(FilterModel.empty())
        },{
            _hasFilter.postValue(!it.isEmpty())
            getStories(it)
        }

        )}
    }

    private fun getStories(filter: FilterModel) {
        // The venue id is passed even when it is null; venue here is the constructor value, not
        // the fetched detail.
        getStoryUsers(GetStoryUsersUseCase.Params(venue?.id, filter)) {
            it.either(
                    {
                        FirebaseCrashlytics.getInstance().log("Network problem: getStoryUsers $it")
                        genericError.call()
                    },
                    {
                        _storyUsersListing.postValue(it)
                    }
            )
        }
    }

    private fun getBusinessDetail() {
        // With no venue or no id, nothing is fetched, so loadStoryUsers is never triggered from
        // here.
        val businessId = venue?.id ?: return
        getDetail(GetBusinessByIdUseCase.Params(businessId)) {
            it.either(
                    {
                        FirebaseCrashlytics.getInstance().log("Network problem: getBusinessDetail $it")
                        genericError.call()
                    },
                    {
                        _businessDetail.postValue(it)
                        // Every successful detail fetch also reloads the user, the filter and the
                        // stories. changeFavorite and visitBusiness refetch through this method,
                        // so they trigger that reload too.
                        loadStoryUsers()
                    }
            )
        }

    }

    fun changeFavorite() {
        // This does nothing until a business detail is held.
        _businessDetail.value?.let {business: BusinessModel ->
            val isFavorite: Boolean = business.like ?: false
            likeBusiness(LikeBusinessUseCase.Params(business.id, !isFavorite)) { it.either(
                    {
                        FirebaseCrashlytics.getInstance().log("Network problem: changeFavorite $it")
                        genericError.call()
                    },
                    {
                        print(it)
                        // The new like state is read back by refetching the detail, not set
                        // locally.
                        getBusinessDetail()
                    }
            ) }
        }
    }

    /**
     * This returns null before the detail loads or when the business has no like value.
     */
    fun isFavorite(): Boolean? {
        return _businessDetail.value?.like
    }

    fun visitBusiness() {
        _businessDetail.value?.let {business: BusinessModel ->
            visitBusiness(VisitBusinessUseCase.Params(business.id)) { it.either(
                    {
                        FirebaseCrashlytics.getInstance().log("Network problem: visitBusiness $it")
                        genericError.call()
                    },
                    {
                        // Both calls start work without waiting on each other, so
                        // successVisitBusiness can fire before the refreshed detail arrives.
                        getBusinessDetail()
                        _successVisitBusiness.call()
                    }
            ) }
        }
    }

    fun visitBusinessClick() {
        // controlMeVisit yields a list of the user's current visits, and only its first entry is
        // used.
        controlMeVisit(UseCase.Params()) { it.either(
                {
                    FirebaseCrashlytics.getInstance().log("Network problem: controlMeVisit $it")
                    genericError.call()
                },
                {
                    // no current visit: visit this one, otherwise report the business already visited
                    if (it.firstOrNull() == null) {
                        visitBusiness()
                    } else {
                        _isInBusiness.postValue(it.first())
                    }
                }
        ) }
    }

    /**
     * This is a plain MutableLiveData, so a new observer receives the last id again.
     */
    fun goToEvents() {
        _businessDetail.value?.let {
            _goToEvents.postValue(it.id)
        }
    }

    fun uploadImage(
            storyType: String,
            mediaType: EMediaType,
            mediaUri: Uri,
            tags: List<String>,
            businessId: String?,
            storyOriginalWidth: Int?,
            storyOriginalHeight: Int?,
            storyTexts: List<StoryTextModel>?
    ) {

        // The when is an expression over EMediaType. IMAGE params carry the image read from the
        // Uri via context, while VIDEO params carry the Uri itself.
        val params = when (mediaType) {
            EMediaType.IMAGE ->
                CreateStoriesUseCase.Params.ImageParams(
                        StoriesFileUtils.getImageFromUri(mediaUri, context),
                        storyType,
                        mediaType,
                        tags,
                        businessId,
                        storyOriginalWidth,
                        storyOriginalHeight,
                        storyTexts
                )
            EMediaType.VIDEO ->
                CreateStoriesUseCase.Params.VideoParams(
                        mediaUri,
                        storyType,
                        mediaType,
                        tags,
                        businessId,
                        storyOriginalWidth,
                        storyOriginalHeight,
                        storyTexts
                )
        }

        // On success photoUploaded fires once. The story list is not reloaded here.
        uploadStory(
                params
        ) {
            it.either(
                    {
                        FirebaseCrashlytics.getInstance().log("Network problem: uploadStory $it")
                        genericError.call()
                    },
                    {
                        _photoUploaded.call()
                    }
            )
        }
    }

    /**
     * Each use case is cleared before super.onCleared().
     */
    override fun onCleared() {
        getMe.clear()
        getDetail.clear()
        likeBusiness.clear()
        nearestBusiness.clear()
        visitBusiness.clear()
        controlMeVisit.clear()
        getStoryUsers.clear()
        uploadStory.clear()
        getFilter.clear()
        super.onCleared()
    }

    class Factory(
            private val application: Application,
            private val venue: BusinessModel?
    ): ViewModelProvider.Factory {
        /**
         * This builds the view model from the factory's application and venue; modelClass is not
         * consulted.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return VenueDetailViewModel(application, venue) as T
        }
    }
}
