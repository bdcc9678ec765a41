package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.observers.PushNotificationViewModel
import app.usecase.BlockedUserEventSource
import app.usecase.CreateStoryUseCase
import sk.bradedor.btrfly.domain.usecase.GetUsersUseCase as FilterUsersUseCase
import app.usecase.GetFilterUseCase
import app.usecase.GetActiveSubscriptionsUseCase2
import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import app.usecase.GetMeetListUseCase
import app.usecase.GetUserUseCase2
import sk.bradedor.btrfly.domain.usecase.GetStoryUsersUseCase as StoriesUseCase
import app.base.LiveDataUtils.GetUserRequest
import kotlinx.coroutines.Job
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.data.model.Listing
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.models.RestrictedListing
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.toLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.livedata.SingleLiveEvent
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.image.ExifBitmapUtils
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.domain.models.StoryTextModel

/**
 * Keeps the current user, the filter and the restricted story listings for the stories screen, and
 * turns listing loading into the shared isLoading flag.
 */
class StoriesViewModel2(application: Application) : PushNotificationViewModel(application) {

	/** The shared loading flag is the base ready state, which BaseFragment shows as loading. */
	val isLoading = readyState

	var loadJob: Job? = null

	private val storyUsersUseCase = StoriesUseCase()

	val usersUseCase = FilterUsersUseCase()
	val meetListUseCase = GetMeetListUseCase()
	private val getUserUseCase = GetUserUseCase2()
	private val filterUseCase = GetFilterUseCase()
	private val peopleFilterUseCase = GetFilterUseCase()
	private val createStoryUseCase = CreateStoryUseCase()

	val currentUser = MutableLiveData<UserModel>()

	val restrictedListings = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()

	val restrictedListingsLive = restrictedListings.toLiveData()

	val listingCount = restrictedListings.switchMap {
		it.listing.count
	}

	val refreshEvents = SingleLiveEvent<Any>()

	val restrictedListingsSource = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
	val restrictedListingsSourceLive = restrictedListingsSource.toLiveData()

	val listingSource = MutableLiveData<Listing<StoryUserModel>>()

	val listingLoading = listingSource.switchMap {
		it.pagedList
	}

	val listingLoadingFlag = listingSource.switchMap {
		it.isLoading
	}

	private val restrictedLoading = restrictedListingsSource.map {
		it.listing.isLoading
	}

	private val listingLoadingTrigger = listingSource.map {
		it.isLoading
	}

	val retryEvents = SingleLiveEvent<Any>()

	/** The permanent observers of observeListings are added on its first call only. */
	private var listingsObserved = false

	/** The currentUser observer of the last loaded filter; applyFilter replaces it. */
	private var filterUserObserver: Observer<UserModel>? = null

	private val activeSubscriptionUseCase = GetActiveSubscriptionsUseCase2()
	private val blockedUserEvents = BlockedUserEventSource()

	/** The user's active subscription; the people list takes its row restriction from it. */
	val screenData = MutableLiveData<ActiveSubscriptionModel>()

	init {
		observeListings()
		// A failed load leaves screenData unset, so the list keeps its current restriction.
		activeSubscriptionUseCase.execute(GetActiveSubscriptionsUseCase2.Params(true)) {
			if (it is Success) screenData.postValue(it.value)
		}

		// Each blocked-user event only posts to refreshEvents, leaving the observer to reload; a
		// failure is only logged.
		blockedUserEvents.execute(GetUserRequest()) {
			refreshEvents.postValue(null)
		}
	}

	fun observeListings() {
		filterUseCase.execute(GetUserRequest()) {
			when (it) {
				is Success -> applyFilter(this, it.value)
				is Failure -> FirebaseCrashlytics.getInstance().log("Network problem: updateUserThread ${it.error}")
			}
		}

		// A failed user fetch is ignored, so currentUser stays unset and no restricted listing is
		// requested.
		getUserUseCase.execute(GetUserRequest()) {
			when (it) {
				is Success -> currentUser.postValue(it.value)
				is Failure -> {
				}
			}
		}
		// Each call loads the user again; the permanent observers below are added only once, and
		// each currentUser change requests the restricted listings again.
		if (listingsObserved) return
		listingsObserved = true
		currentUser.observeForever(Observer { user ->
			// The stored filter, else the user's default filter, picks the people and the story users row.
			peopleFilterUseCase.execute(GetUserRequest()) { stored ->
				val filter = if (stored is Success) stored.value else FilterModel.default(user.age)
				// A stored filter loads the nearby meets through applyFilter; without one they load with the default.
				if (stored !is Success) FilterUserCallback(this, null)(user)
				ApplyFilterAction(this, filter)(user)
				storyUsersUseCase.execute(StoriesUseCase.Params(null, filter), UserStoriesResultHandler(this))
			}
		})
		// Mirrors the listing's loading flag into the base isLoading LiveData.
		listingLoadingFlag.map { it as Boolean }.observeForever(Observer { isLoading.value = it })
	}

	/**
	 * The current user with the story users row and the people listing: a new user, story listing
	 * or people listing rebuilds the triple (UserListingMapper, ListingUserMapper,
	 * StoriesByUserMapper, PagedStoriesMapper).
	 */
	fun getCurrentUserListing(): LiveData<Triple<UserModel, PagedList<StoryUserModel>, Pair<PagedList<StoryUserModel>, UserRestriction>>> =
		currentUser.switchMap(UserListingMapper(this))

	/**
	 * Loads the people listing again with the stored filter, or the user's default filter when
	 * none is stored (FilterUserCallback); without a loaded user nothing is requested.
	 */
	fun listingsByFiltersMapper() {
		filterUseCase.execute(GetUserRequest()) {
			when (it) {
				is Success -> currentUser.value?.let(FilterUserCallback(this, it.value))
				is Failure -> FirebaseCrashlytics.getInstance().log("Network problem: listingsByFilters ${it.error}")
			}
		}
	}

	/**
	 * Loads the current user again, for example after the user's own stories were viewed; a
	 * failure only logs and raises the generic error event.
	 */
	fun getProfile() {
		getUserUseCase.execute(GetUserRequest(), CurrentUserObserver(this))
	}

	/**
	 * Uploads a new story: an image is read from the URI here, a video is passed on as its URI.
	 * Success sends retryEvents so the screen reloads the listings; failure raises the generic
	 * error event.
	 */
	fun createStory(
		mediaUri: Uri,
		tags: List<String>,
		storyType: String,
		businessId: String?,
		mediaType: EMediaType,
		storyOriginalWidth: Int?,
		storyOriginalHeight: Int?,
		storyTexts: List<Parcelable>?
	) {
		val texts = storyTexts?.filterIsInstance<StoryTextModel>()
		val params = when (mediaType) {
			EMediaType.VIDEO -> CreateStoryUseCase.StoryParams.VideoParams(
				mediaUri, storyType, mediaType, tags, businessId, storyOriginalWidth, storyOriginalHeight, texts
			)
			EMediaType.IMAGE -> CreateStoryUseCase.StoryParams.ImageParams(
				ExifBitmapUtils.loadOrientedBitmap(getApplication(), mediaUri), storyType, mediaType, tags,
				businessId, storyOriginalWidth, storyOriginalHeight, texts
			)
		}
		createStoryUseCase.execute(params, StoryUploadCallback(this))
	}

	override fun onCleared() {
		// Cancels the load job and every use case before super.onCleared so no callback posts into
		// a cleared view model.
		loadJob?.cancel()
		loadJob = null
		storyUsersUseCase.dispose()
		usersUseCase.dispose()
		meetListUseCase.dispose()
		getUserUseCase.dispose()
		filterUseCase.dispose()
		peopleFilterUseCase.dispose()
		createStoryUseCase.dispose()
		activeSubscriptionUseCase.dispose()
		blockedUserEvents.dispose()
		super.onCleared()
	}

	companion object {

		/**
		 * Each successful filter fetch replaces the permanent currentUser observer of the previous
		 * filter, so only the latest filter loads the meets.
		 */
		private fun applyFilter(viewModel: StoriesViewModel2, model: FilterModel) {
			viewModel.filterUserObserver?.let { viewModel.currentUser.removeObserver(it) }
			viewModel.filterUserObserver = Observer(FilterUserCallback(viewModel, model))
			viewModel.currentUser.observeForever(viewModel.filterUserObserver!!)
		}
	}
}
