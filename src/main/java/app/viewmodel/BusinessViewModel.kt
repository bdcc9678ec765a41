/*
 * Backs a business detail screen: it shows the passed business at once, reloads its detail, then
 * loads the current user, the saved filter and the stories at that business, and sends like, visit
 * and story upload requests through use cases. Results come back as callbacks or handler objects
 * that write into the LiveData fields here, and pagedStories exposes the paged list of each
 * Listing in storyUsers. Several callbacks assign LiveData.value, which is allowed only on the
 * main thread, so the use cases must deliver results there.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.base.LiveDataUtils.GetUserRequest
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.usecase.BlockedUserEventSource
import app.usecase.ControlMeVisitUseCase
import app.usecase.CreateStoryUseCase
import app.usecase.GetBusinessDetailUseCase
import app.usecase.GetFilterUseCase
import app.usecase.NearestBusinessUseCase
import app.usecase.VisitBusinessUseCase
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetStoryUsersUseCase
import sk.bradedor.btrfly.domain.usecase.LikeBusinessUseCase

class BusinessViewModel(
    application: Application,
    val business: BusinessModel?
) : PushNotificationViewModel(application) {
    /**
     * Disposes every use case declared in this class and the blocked-user source, then lets the
     * base class clean up last.
     */
    override fun onCleared() {
        getBusinessUseCase.dispose()
        likeBusinessUseCase.dispose()
        // nearestBusinessUseCase is disposed, but loadUserAndFilter runs userUseCase, which is not
        // disposed here.
        nearestBusinessUseCase.dispose()
        visitBusinessUseCase.dispose()
        controlMeVisitUseCase.dispose()
        getStoriesUseCase.dispose()
        createStoryUseCase.dispose()
        getFilterUseCase.dispose()
        blockedUserEventSource.dispose()

        super.onCleared()
    }

    /**
     * Holds null until a user load succeeds; a failed load leaves it unchanged.
     */
    val user = MutableLiveData<UserModel?>()
    /**
     * Each Listing posted here replaces the one that pagedStories follows.
     */
    val storyUsers = MutableLiveData<Listing<StoryUserModel>>()

    /**
     * Does nothing when the business or its id is null. The user, filter and stories load only
     * after the detail succeeds; a failure logs and fires the generic error event instead.
     */
    fun loadBusiness() {
        business?.id?.let { id ->
            getBusinessUseCase.execute(GetBusinessDetailUseCase.Params(id)) { result ->
                when (result) {
                    is Result.Success -> {
                        businessLive.value = result.value
                        loadUserAndFilter()
                    }
                    is Result.Failure -> {
                        val error = result.error
                        FirebaseCrashlytics.getInstance().log("Network problem: getBusinessDetail $error")
                        events.postValue(null)
                    }
                }
            }
        }
    }

    fun loadUserAndFilter() {
        // Starts the user and filter requests side by side, with no order between their results.
        userUseCase.execute(GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> {
                    user.value = result.value
                }
                is Result.Failure -> {
                    val error = result.error
                    // A failed user load marks the screen not ready and fires the generic error
                    // event.
                    readyState.setValue(false)
                    events.postValue(null)
                }
            }
        }
        getFilterUseCase.execute(GetUserRequest()) { filterResult ->
            when(filterResult) {
                is Result.Success -> {
                    val filter= filterResult.value
                    // hasFilter is true only when a filter loaded and is not empty; stories are
                    // then fetched for this business with that filter, and StoryUsersHandler takes
                    // the result.
                    hasFilter.value = !filter.isEmpty()
                    getStoriesUseCase.execute(GetStoryUsersUseCase.Params(business?.id, filter), StoryUsersHandler(this))
                }
                is Result.Failure -> {
                    hasFilter.value = false
                    // Because the user may not be loaded yet, stories are requested once a
                    // non-null user arrives, with the default filter for the user's age.
                    user.observeForever { user ->
                        user?.also {
                            // observeForever calls back at once if user already holds a value, so
                            // a user loaded before the filter failed still triggers the request.
                            UserLoadedFilterHandler(this)(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Visits the shown business; on success it is reloaded and navigationEvents fires.
     */
    fun visitBusiness() {
        // Does nothing until businessLive holds a value.
        businessLive.value?.also { business ->
            visitBusinessUseCase.execute(VisitBusinessUseCase.Params(business.id), VisitBusinessResultHandler(this))
        }
    }

    /**
     * Toggles the like of the shown business; a missing like flag counts as not liked. On success
     * the business is reloaded so the shown state comes from the server.
     */
    fun favoriteBusiness() {
        // Sends the inverse of the current flag: like true sends false, while like false or null
        // sends true.
        businessLive.value?.also { business ->
            likeBusinessUseCase.execute(LikeBusinessUseCase.Params(business.id, !(business.like ?: false)), ChangeFavoriteHandler(this))
        }
    }

    /**
     * With no current visit this business is visited; otherwise the business already visited is
     * posted to businessDetailLive.
     */
    fun visitBusinessClick() {
        controlMeVisitUseCase.execute(GetUserRequest(), ControlMeVisitResultHandler(this))
    }

    /**
     * Uploads a new story; success fires toastEvents, failure the generic error event.
     */
    fun uploadStory(params: CreateStoryUseCase.StoryParams) {
        createStoryUseCase.execute(params) { result ->
            when (result) {
                is Result.Success -> toastEvents.value = null
                is Result.Failure -> {
                    FirebaseCrashlytics.getInstance().log("Network problem: uploadStory ${result.error}")
                    events.value = null
                }
            }
        }
    }

    class BusinessViewModelFactory(
        private val application: Application,
        private val business: BusinessModel?
    ) : ViewModelProvider.Factory {
        /**
         * Builds a BusinessViewModel whatever modelClass asks for; the unchecked cast to T holds
         * only when the caller requests BusinessViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BusinessViewModel(application, business) as T
        }
    }

    /**
     * Each use case here belongs to this view model and is disposed in onCleared.
     */
    private val getBusinessUseCase = GetBusinessDetailUseCase()
    private val likeBusinessUseCase = LikeBusinessUseCase()
    private val nearestBusinessUseCase = NearestBusinessUseCase()
    private val visitBusinessUseCase = VisitBusinessUseCase()
    private val controlMeVisitUseCase = ControlMeVisitUseCase()
    val getStoriesUseCase = GetStoryUsersUseCase()
    private val createStoryUseCase = CreateStoryUseCase()
    private val getFilterUseCase = GetFilterUseCase()
    private val blockedUserEventSource = BlockedUserEventSource()

    /**
     * Starts with the constructor's business and is replaced by each loaded detail; the visit and
     * like requests read the id from it.
     */
    val businessLive = MutableLiveData<BusinessModel>()
    val businessDetailLive = MutableLiveData<BusinessModel>()
    val storyNavEvents = SingleLiveEvent<StoryUserModel?>()
    val userIdLive = MutableLiveData<String>()
    val toastEvents = SingleLiveEvent<UserModel?>()
    val hasFilter = MutableLiveData<Boolean>()
    val navigationEvents = SingleLiveEvent<Any?>()


    /**
     * switchMap follows the paged list of the latest Listing in storyUsers and drops the previous
     * one.
     */
    val pagedStories = storyUsers.switchMap(PagedListMapper)

    // Runs after all properties above are initialized
    init {
        // Seeds businessLive so the screen shows the passed business before the detail request
        // returns.
        business?.also {
            businessLive.value = it
        }
        loadBusiness()

        // Each blocked-user event reloads the stories for the life of this view model.
        GetUserRequest()
            .let { blockedUserEventSource.execute(it) { loadUserAndFilter() }
            }
    }

    /**
     * As an object it is one shared mapper instance, and it only unwraps the Listing's paged list.
     */
    object PagedListMapper : (Listing<StoryUserModel>) -> LiveData<PagedList<StoryUserModel>> {
        override fun invoke(input: Listing<StoryUserModel>) = input.pagedList
    }
}
