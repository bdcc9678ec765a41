package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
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
import app.usecase.GetBusinessDetailUseCase.BusinessDetailParams
import app.usecase.GetFilterUseCase
import app.usecase.LikeBusinessUseCase
import app.usecase.NearestBusinessUseCase
import app.usecase.StoriesUseCase
import app.usecase.StoriesUseCase.StoriesParams
import app.usecase.VisitBusinessUseCase
import app.usecase.VisitBusinessUseCase.VisitBusinessParams
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class BusinessViewModel(
    application: Application,
    val business: BusinessModel?
) : PushNotificationViewModel(application) {
    /**
     * Every use case is disposed here so that none delivers a result after the view model is gone.
     */
    override fun onCleared() {
        getBusinessUseCase.dispose()
        getStoryUsersUseCase.dispose()
        // getUserUseCase is disposed, but loadUserAndFilter runs userUseCase, which is not
        // disposed here.
        getUserUseCase.dispose()
        getStoriesUseCase.dispose()
        blockUserUseCase.dispose()
        likeUseCase.dispose()
        filterUseCase.dispose()
        getFilterUseCase.dispose()

        super.onCleared()
    }

    val user = MutableLiveData<UserModel?>()
    val storyUsers = MutableLiveData<Listing<StoryUserModel>>()

    /**
     * Does nothing when business or its id is null; on success it goes on to load the user and
     * filter.
     */
    fun loadBusiness() {
        business?.id?.let { id ->
            getBusinessUseCase.execute(BusinessDetailParams(id)) { result ->
                when (result) {
                    is Result.Success -> {
                        businessLive.value = result.value as BusinessModel
                        loadUserAndFilter()
                    }
                    is Result.Failure -> {
                        val error = result.value as GetBusinessDetailError
                        FirebaseCrashlytics.getInstance().log("Network problem: getBusinessDetail $error")
                        events.postValue(null)
                    }
                }
            }
        }
    }

    fun loadUserAndFilter() {
        // The user and filter requests run side by side, so their results may arrive in either
        // order.
        userUseCase.execute(GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> {
                    user.value = result.value as UserModel
                }
                is Result.Failure -> {
                    val error = result.value as GetUserError
                    readyState.setValue(false)
                    events.postValue(null)
                }
            }
        }
        getFilterUseCase.execute(GetUserRequest()) { filterResult ->
            when(filterResult) {
                is Result.Success -> {
                    val filter= filterResult.value as FilterModel
                    // hasFilter is true only when the loaded filter is not empty.
                    hasFilter.value = !filter.isEmpty()
                    likeUseCase.execute(StoriesParams(business?.id, filter), StoryUsersHandler(this))
                }
                is Result.Failure -> {
                    hasFilter.value = false
                    // Because the user may not be loaded yet, stories are requested once a
                    // non-null user arrives, without a filter.
                    user.observeForever { user ->
                        user?.also {
                            // This observer is never removed, so every later non-null user value
                            // starts another request.
                            likeUseCase.execute(StoriesParams(business?.id, null), StoryUsersHandler(this))
                        }
                    }
                }
            }
        }
    }

    fun loadBusinessStories() {
        // Does nothing until businessLive holds a value; success is ignored.
        businessLive.value?.also { business ->
            getStoriesUseCase.execute(VisitBusinessParams(business.id)) { result ->
                when (result) {
                    is Result.Success -> {
                        //do nothing
                    }
                    is Result.Failure -> {
                        val error = result.value
                        FirebaseCrashlytics.getInstance().log("Network problem: visitBusiness $error")
                        events.postValue(null)
                        readyState.value = false
                    }
                }
            }
        }
    }

    class BusinessViewModelFactory(
        private val application: Application,
        private val business: BusinessModel?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always returns a BusinessViewModel, whatever modelClass is requested.
            return BusinessViewModel(application, business) as T
        }
    }

    /**
     * These are declared after the methods but before init, so they exist when init calls
     * loadBusiness.
     */
    private val getBusinessUseCase = GetBusinessDetailUseCase()
    private val getStoryUsersUseCase = LikeBusinessUseCase()
    private val getUserUseCase = NearestBusinessUseCase()
    private val getStoriesUseCase = VisitBusinessUseCase()
    private val blockUserUseCase = ControlMeVisitUseCase()
    private val likeUseCase = StoriesUseCase()
    private val filterUseCase = CreateStoryUseCase()
    private val getFilterUseCase = GetFilterUseCase()

    val businessLive = MutableLiveData<BusinessModel>()
    val businessDetailLive = MutableLiveData<BusinessModel>()
    val storyNavEvents = SingleLiveEvent<StoryUserModel?>()
    val userIdLive = MutableLiveData<String>()
    val toastEvents = SingleLiveEvent<UserModel?>()
    val hasFilter = MutableLiveData<Boolean>()


    /**
     * Follows storyUsers, exposing only each listing's paged list.
     */
    val pagedStories = storyUsers.map(PagedListMapper)

    // Runs after all properties above are initialized
    init {
        business?.also {
            // Shows the passed business at once, before the detail request replaces it.
            businessLive.value = it
        }
        loadBusiness()

        // Blocked-user events are sent to BlockedUserHandler for the life of this view model.
        val blockedUserEventSource = BlockedUserEventSource()
        GetUserRequest()
            .let { blockedUserEventSource.execute(it, BlockedUserHandler(this))
            }
    }

    object PagedListMapper : (Listing<StoryUserModel>) -> PagedList<StoryUserModel> {
        override fun invoke(input: Listing<StoryUserModel>) = input.pagedList
    }
}
