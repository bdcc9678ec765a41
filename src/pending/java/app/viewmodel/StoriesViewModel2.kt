package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.observers.BaseListingViewModel
import app.usecase.BlockedUserEventSource
import app.usecase.CreateStoryUseCase
import app.usecase.FilterUsersUseCase
import app.usecase.GetFilterUseCase
import app.usecase.GetMeetListUseCase
import app.usecase.GetUserUseCase2
import app.usecase.StoriesUseCase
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
import xt.SingleLiveEvent

/**
 * Keeps the current user, the filter and the restricted story listings for the stories screen, and
 * turns listing loading into the shared isLoading flag.
 */
class StoriesViewModel2(application: Application) : BaseListingViewModel(application) {

	var loadJob: Job? = null

	private val userRepository = StoriesUseCase()

	private val storyRepository = FilterUsersUseCase()
	private val reportRepository = GetMeetListUseCase()
	private val filterRepository = GetUserUseCase2()
	private val threadRepository = GetFilterUseCase()
	private val analyticsRepository = CreateStoryUseCase()

	val currentUser = MutableLiveData<UserModel>()

	val restrictedListings = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()

	val restrictedListingsLive = restrictedListings.toLiveData()

	val listingCount = restrictedListings.map {
		it.listing.count
	}

	val refreshEvents = SingleLiveEvent<Any>()

	private val restrictedListingsSource = MutableLiveData<RestrictedListing<StoryUserModel, UserRestriction>>()
	private val restrictedListingsSourceLive = restrictedListingsSource.toLiveData()

	private val listingSource = MutableLiveData<Listing<StoryUserModel>>()

	val listingLoading = listingSource.map {
		it.pagedList
	}

	val listingLoadingFlag = listingSource.map {
		it.isLoading
	}

	private val restrictedLoading = restrictedListingsSource.map {
		it.listing.isLoading
	}

	private val listingLoadingTrigger = listingSource.map {
		it.isLoading
	}

	val retryEvents = SingleLiveEvent<Any>()

	init {
		val blockedUserEvents = BlockedUserEventSource()
		observeListings()

		// Each blocked-user event only posts to refreshEvents, leaving the observer to reload; a
		// failure is only logged.
		blockedUserEvents.fetch(GetUserRequest()) {
			when (it) {
				is Success -> refreshEvents.postValue(null)
				is Failure -> FirebaseCrashlytics.getInstance().log("Invalid state: ${it.error}")
			}
		}
	}

	private fun observeListings() {
		threadRepository.fetch(GetUserRequest()) {
			when (it) {
				is Success -> applyFilter(this, it.value)
				is Failure -> FirebaseCrashlytics.getInstance().log("Network problem: updateUserThread ${it.error}")
			}
		}

		// A failed user fetch is ignored, so currentUser stays unset and no restricted listing is
		// requested.
		filterRepository.fetch(GetUserRequest()) {
			when (it) {
				is Success -> currentUser.postValue(it.value)
				is Failure -> {
				}
			}
		}
		// observeForever has no lifecycle owner, so this observer stays registered after onCleared
		// and runs on every currentUser change, requesting the restricted listings again each
		// time.
		currentUser.observeForever(Observer {
			userRepository.restrictedListings(it, {}, { }) {
				restrictedListingsSource.value = it
			}
		})
		// Mirrors the listing's loading flag into the base isLoading LiveData.
		listingLoadingFlag.map { it as Boolean }.observeForever(Observer { isLoading.value = it })
	}

	override fun onCleared() {
		// Cancels the load job and every use case before super.onCleared so no callback posts into
		// a cleared view model.
		loadJob?.cancel()
		loadJob = null
		userRepository.cancel()
		storyRepository.cancel()
		reportRepository.cancel()
		filterRepository.cancel()
		threadRepository.cancel()
		analyticsRepository.cancel()
		super.onCleared()
	}

	companion object {

		/**
		 * Each successful filter fetch registers one more permanent currentUser observer, so
		 * repeated fetches stack callbacks.
		 */
		private fun applyFilter(viewModel: StoriesViewModel2, model: FilterModel) {
			viewModel.currentUser.observeForever(Observer(FilterUserCallback(viewModel, model)))
		}
	}
}
