/*
 * Drives a screen of nearby people and stories by reading the saved filter and then fetching meet
 * users, general users and story users with it. Each result is pushed into a private
 * MutableLiveData, and public LiveData derived through switchMap follow whichever listing was set
 * last. Creating the view model calls loadData, which raises screenLoading; users, meet-users and
 * story-users requests lower it when they finish, and getMe lowers it only on failure. A
 * successful meet-users fetch starts a coroutine that fires refreshUsersMeet every ten seconds,
 * and a failed fetch or onCleared cancels it. Story uploads build parameters by media type and end
 * in either photoUploaded or genericError.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.StoriesFileUtils
import sk.bradedor.btrfly.core.arch.RestrictedBaseViewModel
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.data.model.ListingError
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.usecase.CreateStoriesUseCase
import sk.bradedor.btrfly.domain.usecase.GetFilterUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeetUsersUseCase
import sk.bradedor.btrfly.domain.usecase.GetStoryUsersUseCase
import sk.bradedor.btrfly.domain.usecase.GetUsersUseCase
import sk.bradedor.btrfly.ui.sylevik.fragments.EMediaType

class PeopleAroundViewModel(application: Application) : RestrictedBaseViewModel(application) {

    /**
     * Holds the latest meet-users result, and usersMeet and countMeet are rebuilt from it each
     * time a new value is set.
     */
    private val getUsersMeetResult = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
    val usersMeet: LiveData<Pair<PagedList<StoryUserModel>, UserRestriction>> =
        getUsersMeetResult.toLiveData()
    /**
     * switchMap drops the count of the previous listing and observes only the count of the newest
     * one.
     */
    val countMeet: LiveData<Int> = getUsersMeetResult.switchMap { getLatest5MeetResult ->
        getLatest5MeetResult.listing.count
    }

    /**
     * At most one polling job exists, because startRefreshingUsersMeet cancels any earlier job
     * before it launches a new one.
     */
    private var jobRefreshingUsersMeet: Job? = null
    private val _refreshUsersMeet = SingleLiveEvent<Unit>()
    val refreshUsersMeet: LiveData<Unit>
        get() = _refreshUsersMeet

    private val getUsersResult = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
    val users: LiveData<Pair<PagedList<StoryUserModel>, UserRestriction>> = getUsersResult.toLiveData()
    /**
     * These four streams emit only after getUsers has set a listing, and each of them follows only
     * the newest listing.
     */
    val loading: LiveData<Boolean> = getUsersResult.switchMap { getUsersResult ->
        getUsersResult.listing.isLoading
    }
    val count: LiveData<Int> = getUsersResult.switchMap { getUsersResult ->
        getUsersResult.listing.count
    }
    /**
     * Maps the listing count to a flag, so a count of 0 gives true and a count of 3 gives false.
     */
    val isEmpty: LiveData<Boolean> = getUsersResult.switchMap { getUsersResult ->
        getUsersResult.listing.count.map { it == 0 }
    }
    val listingError: LiveData<ListingError> = getUsersResult.switchMap { getUsersResult ->
        getUsersResult.listing.error
    }

    private val _meUser = MutableLiveData<UserModel>()
    val meUser: LiveData<UserModel>
        get() = _meUser

    private val _storyUsersListing = MutableLiveData<Listing<StoryUserModel>>()

    /**
     * Emits nothing until getStoryUsers posts a listing, then forwards that listing's paged list.
     */
    val storyUsersListing: LiveData<PagedList<StoryUserModel>> = _storyUsersListing.switchMap {
        it.pagedList
    }

    private val _photoUploaded = SingleLiveEvent<Unit>()
    val photoUploaded: LiveData<Unit>
        get() = _photoUploaded


    /**
     * Emits only after both the current user and a story listing have values. A new user value
     * rebuilds the inner chain, so each pair always holds the latest user.
     */
    fun getStoryUsers(): LiveData<Pair<UserModel, PagedList<StoryUserModel>>> {
        return _meUser.switchMap { meUser ->
            _storyUsersListing.switchMap { pairPagedList ->
                pairPagedList.pagedList.map {
                    Pair(meUser, it)
                }
            }
        }
    }

    /**
     * Lazy, so each use case is built on first access. onCleared touches every one of them, so any
     * use case still unused is created at that point only to be cleared.
     */
    private val getStoryUser: GetStoryUsersUseCase by lazy { GetStoryUsersUseCase() }
    private val getUsers: GetUsersUseCase by lazy { GetUsersUseCase() }
    private val getMeetUsers: GetMeetUsersUseCase by lazy { GetMeetUsersUseCase() }
    private val getMe: GetMeUseCase by lazy { GetMeUseCase() }
    private val getFilter: GetFilterUseCase by lazy { GetFilterUseCase() }
    private val uploadStory: CreateStoriesUseCase by lazy { CreateStoriesUseCase() }

    /**
     * The init block comes after all the property initializers, so the LiveData and delegates that
     * loadData reaches already exist.
     */
    init {
        loadData()
    }

    private fun startRefreshingUsersMeet() {
        stopRefreshingUsersMeet()
        // The loop has no exit condition and ends only through cancellation, which takes effect at
        // delay. The first tick comes after 10 seconds, not right away.
        jobRefreshingUsersMeet = viewModelScope.launch {
            while (true) {
                delay(10_000)
                _refreshUsersMeet.call()
            }
        }
    }

    private fun stopRefreshingUsersMeet() {
        jobRefreshingUsersMeet?.cancel()
        jobRefreshingUsersMeet = null
    }

    /**
     * Uses postValue, so loadData can be called from any thread.
     */
    fun loadData() {
        screenLoading.postValue(true)
        loadUsers()
        loadStoryUsers()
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
        // Because this when is used as an expression it must be exhaustive. Images are read from
        // the Uri through StoriesFileUtils first, while videos pass the Uri on unchanged.
        val params = when (mediaType) {
            EMediaType.VIDEO -> {
                CreateStoriesUseCase.Params.VideoParams(
                    mediaUri,
                    storyType, mediaType, tags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts
                )
            }
            EMediaType.IMAGE -> {
                CreateStoriesUseCase.Params.ImageParams(
                    StoriesFileUtils.getImageFromUri(mediaUri, context), storyType, mediaType, tags, businessId,
                    storyOriginalWidth, storyOriginalHeight, storyTexts
                )
            }
        }
        // On failure the error is logged and genericError fires. On success photoUploaded fires
        // once for observers.
        uploadStory(
            params
        ) { result ->
            result.either({ error ->
                FirebaseCrashlytics.getInstance().log("Network problem: uploadStory $error")
                genericError.call()
            }, {
                _photoUploaded.call()
            })
        }
    }

    /**
     * A successful result only posts the user and leaves screenLoading for the list requests to
     * lower.
     */
    fun loadMe() {
        getMe(UseCase.Params()) { result ->
            result.either({ error ->
                FirebaseCrashlytics.getInstance().log("Network problem: getMe $error")
                genericError.call()
                screenLoading.postValue(false)
            }, { userModel ->
                _meUser.postValue(userModel)
            })
        }
    }

    fun loadStoryUsers() {
        // The two requests run independently, and getStoryUsers() pairs their results once both
        // have arrived.
        loadMe()
        loadStoryUsersWithFilter()
    }

    fun loadStoryUsersWithFilter() {
        // A filter error is ignored, and the request continues with an empty filter.
        getFilter(UseCase.Params()) { result ->
            result.either({
                /* fall back to an empty filter */
                getStoryUsers(null)
            }, { filterModel ->
                getStoryUsers(filter = filterModel)
            })
        }
    }

    /**
     * A null filter is replaced by FilterModel.empty() before the request is made.
     */
    fun getStoryUsers(filter: FilterModel?) {
        getStoryUser(
            GetStoryUsersUseCase.Params(
                filter = filter ?: FilterModel.empty()
            )
        ) { result ->
            result.either({ error ->
                FirebaseCrashlytics.getInstance().log("Network problem: getStoryUsers $error")
                genericError.call()
                screenLoading.postValue(false)
            }, { stories ->
                _storyUsersListing.postValue(stories)
                screenLoading.postValue(false)
            })
        }
    }

    fun loadUsers() {
        // A single filter fetch feeds both list requests, so they use the same filter.
        getFilter(UseCase.Params()) { result ->
            result.either({
                /* fall back to an empty filter */
                getUsers(null)
                getMeetUsers(null)
            }, { filterModel ->
                getUsers(filterModel)
                getMeetUsers(filterModel)
            })
        }
    }

    /**
     * Refetches only the meet list and leaves the general users and stories untouched.
     */
    fun loadNearbyUsers() {
        getFilter(UseCase.Params()) { result ->
            result.either({
                /* fall back to an empty filter */
                getMeetUsers(null)
            }, { filterModel ->
                getMeetUsers(filterModel)
            })
        }
    }

    private fun getMeetUsers(filterModel: FilterModel?) {
        getMeetUsers(
            GetMeetUsersUseCase.Params(filterModel ?: FilterModel.empty())
        ) { result ->
            result.either({ error ->
                FirebaseCrashlytics.getInstance().log("Network problem: getMeetUsers $error")
                genericError.call()
                screenLoading.postValue(false)
                // Polling stops after a failure, so no refresh events fire until a later fetch
                // succeeds and starts it again.
                stopRefreshingUsersMeet()
            }, { users ->
                getUsersMeetResult.value = users
                screenLoading.postValue(false)
                // Restarting cancels the old job, so the 10-second wait begins again from this
                // result.
                startRefreshingUsersMeet()
            })
        }
    }

    private fun getUsers(filterModel: FilterModel?) {
        getUsers(
            GetUsersUseCase.Params(
                filterModel ?: FilterModel.empty()
            )
        ) { result ->
            result.either({ error ->
                FirebaseCrashlytics.getInstance().log("Network problem: getUsers $error")
                genericError.call()
                screenLoading.postValue(false)
            }, { users ->
                getUsersResult.value = RestrictedListing(users, UserRestriction(UserStatus.VIP))
                screenLoading.postValue(false)
            })
        }
    }

    /**
     * Stops polling first, then clears each use case before the base class cleanup runs.
     */
    override fun onCleared() {
        stopRefreshingUsersMeet()
        getStoryUser.clear()
        getUsers.clear()
        getMeetUsers.clear()
        getMe.clear()
        getFilter.clear()
        uploadStory.clear()
        super.onCleared()
    }
}
