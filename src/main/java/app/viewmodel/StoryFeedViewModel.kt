package app.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.observers.BaseChatViewModel
import app.observers.BaseChatViewModel.UsersMatchedEvent
import app.usecase.ControlMeBoostUseCase
import app.usecase.GetUserStoriesAction
import app.usecase.TakeBoostUseCase
import app.base.LiveDataUtils.GetUserRequest
import functional.Some
import org.threeten.bp.ZonedDateTime
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.bradedor.btrfly.domain.models.Story
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsLocalUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.livedata.SingleLiveEvent

/**
 * Builds the story feed either from the current user alone (showAllUsers) or from initialUsers,
 * and counts down an active boost.
 */
class StoryFeedViewModel(
		application: Application,
		val hoursAgoFilter: Int?,
		val initialUsers: ArrayList<StoryUserModel>?,
		val showAllUsers: Boolean,
		val hideViewed: Boolean,
		val isPremiumView: Boolean,
		val sourceName: String?
) : BaseChatViewModel(application) {

	internal var feedTimer: CountDownTimer? = null

	private var storyList = arrayListOf<Story>()

	// Data
	val storiesLive = MutableLiveData<List<Story>>()
	val storyEvents = SingleLiveEvent<Any>()

	val boostLive = MutableLiveData<BoostResponseModel>()
	val progressLive = MutableLiveData<Float>()

	/**
	 * The current user's own stories ("me"): a preview that closes at its ends and shows no
	 * actions.
	 */
	val isPreview: Boolean get() = showAllUsers

	/**
	 * All stories of one user ("show_all"): own stories then show their viewer and like counts,
	 * and no count of further stories is offered.
	 */
	val isOwnStories: Boolean get() = hideViewed

	/**
	 * Opened from a user's detail, so the detail is not opened again from the stories.
	 */
	val isFromUserDetail: Boolean get() = isPremiumView

	// Events for every story page of the screen
	val boostSuccess = SingleLiveEvent<Void>()
	val pauseStories = SingleLiveEvent<Unit>()
	val resumeStories = SingleLiveEvent<Unit>()
	val closeStories = SingleLiveEvent<Unit>()

	/**
	 * The user a boosted message is offered to; the activity shows the boost message sheet.
	 */
	val boostMessageEvent = SingleLiveEvent<StoryUserModel>()

	private val boostControlRepo = ControlMeBoostUseCase()
	private val takeBoostUseCase = TakeBoostUseCase()
	val subscriptionRepo = GetActiveSubscriptionsLocalUseCase()

	init {
		observeBoost()
		// Reset here because addUserStories appends to this list as each user's stories arrive.
		storyList = arrayListOf()
		when {
			showAllUsers -> userUseCase.execute(GetUserRequest()) {
				when (it) {
					is Success -> loadUserStories(StoryUserModel.fromUserModel(it.value))
					is Failure -> events.postValue(null)
				}

			}
			// Loads run in parallel, so results can arrive in any order; addUserStories restores
			// the given order.
			initialUsers != null -> for (user in initialUsers) loadUserStories(user)
		}
	}

	private fun addUserStories(model: StoryUserModel, response: List<StoryModel>) {
		val stories = response.map { DataOrAd.Data(it) }
		storyList.add(Story(false, model, stories))
		when {
			// With an empty initialUsers list each result is published alone and marked with true,
			// replacing the previous value.
			initialUsers?.isEmpty() == true -> storiesLive.value = arrayListOf(Story(true, model, stories))
			// Publishes only once every given user has a result; a failed load means the feed is
			// never published.
			initialUsers != null && storyList.size == initialUsers.size -> {
				// Order the loaded stories like the given users and, when ads are shown, insert an ad every 10 stories
				val responseStories = initialUsers.map { user ->
					storyList.first { it.user.id == user.id }
				}
				// The ad decision reads the active subscription synchronously at publish time.
				storiesLive.value = if ((subscriptionRepo.getActiveSubscribe() as? Some)?.value.getUserStatus().showAds) {
					arrayListOf<Story>().apply {
						for (i in 0 until (responseStories?.size ?: 0)) {
							responseStories?.get(i)?.let { add(it) }
							// With ads an ad follows the stories at indexes 10, 20 and so on, e.g.
							// 25 stories give ads after the 11th and 21st story plus one at the
							// end.
							if (i != 0 && i % 10 == 0) add(Story(false, StoryUserModel.adUser, listOf(DataOrAd.Ad(NativeAdModel.create()))))
						}
						// A trailing ad is added when the count is not a multiple of 10; a count
						// of exactly 10 gets none.
						if ((responseStories?.size ?: 0) % 10 != 0) add(Story(false, StoryUserModel.adUser, listOf(DataOrAd.Ad(NativeAdModel.create()))))
					}
				} else responseStories?.toMutableList() ?: arrayListOf()
			}
		}
	}

	internal fun observeBoost() = boostControlRepo.execute(GetUserRequest()) {
		when (it) {
			is Success -> {
				val success = it.value
				boostLive.value = success
				if (feedTimer == null && success.isBoostActive()) {
					success.expiration?.let { expiration ->
						val expirySeconds = (expiration.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) * 1000
						feedTimer = BoostCountdownTimer(expiration, this, expirySeconds).also { it.start() }
					}
				}
			}
			is Failure -> {
				FirebaseCrashlytics.getInstance().log("Network problem: controlMeBoostUseCase ${it.error}")
				events.postValue(null)
			}
		}
	}

	private fun loadUserStories(user: StoryUserModel) {
		// Stories already on the model are reused unless viewed ones must be hidden, which always
		// needs a fresh fetch.
		if (!user.stories.isNullOrEmpty() && !hideViewed) {
			addUserStories(user, user.stories)
		} else {
			GetUserStoriesAction().execute(GetUserStoriesAction.Params(
					user.id, if (hideViewed) null else user.hoursAgo, sourceName
			)) {
				when (it) {
					is Success -> {
						val response = it.value
						addUserStories(user, response)
					}
					is Failure -> {
						FirebaseCrashlytics.getInstance().log("Network problem: getUserStoriesUseCase ${it.error}")
						events.postValue(null)
					}
				}
			}
		}
	}

	/**
	 * The stories pause while the boost message sheet is open; the sheet's close resumes them.
	 */
	fun boostMessage(user: StoryUserModel) {
		pauseStories.value = Unit
		boostMessageEvent.value = user
	}

	/**
	 * Opens the chat with the story's user: the current user is read locally and the chat is asked
	 * for through matchEvents. The thread id is null while the two have no chat yet.
	 */
	fun openChat(user: StoryUserModel) {
		loadUser {
			when (it) {
				is Success -> {
					val me = it.value
					matchEvents.value = UsersMatchedEvent.OpenChatEvent(me.id, user.id, me.fbUid, user.chatId, me.name ?: "")
				}
				is Failure -> {
					FirebaseCrashlytics.getInstance().log("Network problem: openChat ${it.error}")
					events.value = null
				}
			}
		}
	}

	override fun onCleared() {
		feedTimer?.cancel()
		feedTimer = null
		boostControlRepo.dispose()
		takeBoostUseCase.dispose()
		subscriptionRepo.dispose()
		super.onCleared()
	}

	class StoryFeedViewModelFactory(private val application: Application, private val hoursAgoFilter: Int?,
									private val initialUsers: ArrayList<StoryUserModel>?,
									private val showAllUsers: Boolean, private val hideViewed: Boolean, private val isPremiumView: Boolean,
									private val sourceName: String?) :
			ViewModelProvider.Factory {
		/**
		 * Unchecked cast: this factory is expected to be asked only for StoryFeedViewModel.
		 */
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return StoryFeedViewModel(application, hoursAgoFilter, initialUsers, showAllUsers, hideViewed,
					isPremiumView, sourceName) as T
		}
	}

}
