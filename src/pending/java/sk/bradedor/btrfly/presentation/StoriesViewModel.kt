/*
 * Builds the story list for the story viewer, from either the signed-in user (when me is set) or a
 * passed list of users. Each user's stories come from the user model or a fetch, and each finished
 * user adds one Story to result. Once every user has arrived, the list is posted to stories in
 * users order, with ad entries mixed in when the subscription status shows ads. Separately, the
 * model checks and takes a boost, reporting through boosted and boostSuccess. Any failure is
 * logged to Crashlytics and raised via genericError.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.DataOrAd
import sk.bradedor.btrfly.domain.models.NativeAdModel
import sk.bradedor.btrfly.domain.models.Story
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.domain.usecase.ControlMeBoostUseCase
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionsLocalUseCase
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.domain.usecase.GetUserStoriesUseCase
import sk.bradedor.btrfly.domain.usecase.TakeBoostUseCase

/**
 * The number of users between ad entries. showStories adds an ad after each story whose index is a
 * nonzero multiple of this value.
 */
const val ADD_AFTER_USERS = 10

class StoriesViewModel(
        application: Application,
        val userPosition: Int?,
        val users: ArrayList<StoryUserModel>?,
        val me: Boolean,
        val showAll: Boolean,
        val fromUserDetail: Boolean,
        val businessUUID: String?
) : BaseViewModel(application) {

    /**
     * Holds one Story per finished user in arrival order, not users order. addStories compares its
     * size with users to decide when everything has loaded.
     */
    var result: MutableList<Story> = mutableListOf()

    private val _stories = MutableLiveData<List<Story>>()
    val stories: LiveData<List<Story>>
        get() = _stories

    private val _boostSuccess = SingleLiveEvent<Unit>()
    val boostSuccess: LiveData<Unit>
        get() = _boostSuccess

    private val _boosted = MutableLiveData<Boolean>()
    val boosted: LiveData<Boolean>
        get() = _boosted

    private val controlMeBoostUseCase = ControlMeBoostUseCase()
    private val takeBoostUseCase = TakeBoostUseCase()

    private val meUseCase = GetMeUseCase()

    private val getActiveSubscriptionsLocal = GetActiveSubscriptionsLocalUseCase()

    private var countStories = 0

    /**
     * Both the boost check and the story loads start as soon as the model is built, so the factory
     * must supply every argument up front.
     */
    init {
        controlActiveBoost()

        result = mutableListOf()

        // With me set, the signed-in user is fetched first and then its stories are loaded.
        // Otherwise one load starts per passed user, and these loads can finish in any order.
        if (me) {
            meUseCase.subscribe(UseCase.Params()) {
                when (it) {
                    is Either.Right -> getUserStories(StoryUserModel.fromUserModel(it.b))
                    is Either.Left -> {
                        FirebaseCrashlytics
                                .getInstance().log("Network problem: meUseCase ${it.a}")
                        genericError.call()
                    }
                }
            }
        } else {
            users?.forEach { getUserStories(it) }
        }
    }

    private fun getUserStories(user: StoryUserModel) {
        // Stories already on the user model are used only when showAll is off. With showAll on, or
        // with none on the model, they are fetched, and hoursAgo is sent only when showAll is off,
        // with null passed otherwise.
        if (!user.stories.isNullOrEmpty() && !showAll) {
            addStories(user, user.stories ?: return)
        } else {
            GetUserStoriesUseCase().subscribe(GetUserStoriesUseCase.Params(user.id, if (!showAll) user.hoursAgo else null, businessUUID)) {
                when (it) {
                    is Either.Right -> addStories(user, it.b)
                    is Either.Left -> {
                        FirebaseCrashlytics
                                .getInstance().log("Network problem: getUserStoriesUseCase ${it.a}")
                        genericError.call()
                    }
                }
            }
        }
    }

    private fun addStories(user: StoryUserModel, stories: List<StoryModel>) {
        val data = stories.map { data -> DataOrAd.Data(data) }
        result.add(Story(false, user, data))

        // An empty users list posts just this one Story, with its first flag true, and never
        // reaches showStories. A null users list matches neither branch, so nothing is posted
        // here. Otherwise the list is posted only once result holds as many entries as users, for
        // example on the third of three responses.
        if (users?.isEmpty() == true) {
            val mutable = arrayListOf<Story>()
            mutable.add(Story(true, user, data))
            _stories.postValue(mutable)
        } else {
            if (result.size == users?.size) {
                showStories()
            }
        }
    }

    private fun showStories() {
        // Restores users order by taking, for each user, the first result entry with the same id.
        // first throws NoSuchElementException if no entry matches.
        val list: List<Story>? =
                users?.map { user ->
                    result.first { story ->
                        story.user.id == user.id
                    }
                }

        val storiesResult: MutableList<Story>? =
                if (getUserStatus(getActiveSubscriptionsLocal.activeSubscribe.orNull()).showAds) {
                    buildList<Story> {
                        val size = list?.size ?: 0

                        for (i in 0 until size) {
                            if (list != null) {
                                val story = list[i]

                                if (story != null)
                                    add(story)
                            }

                            // Example with 25 users: stories 0 to 10, then an ad, stories 11 to
                            // 20, another ad, then stories 21 to 24.
                            if (i != 0 && i % ADD_AFTER_USERS == 0)
                                add(Story(false, StoryUserModel.adUser, listOf(DataOrAd.Ad(NativeAdModel.create()))))
                        }

                        // A trailing ad is added unless the count is a multiple of ten. With 25
                        // users this makes 28 entries in all, while exactly 10 users get no ad.
                        if (size % ADD_AFTER_USERS != 0)
                            add(Story(false, StoryUserModel.adUser, listOf(DataOrAd.Ad(NativeAdModel.create()))))
                    }.toMutableList()
                } else list?.toMutableList()

        // A null list, which happens only when users is null, is posted as an empty list.
        _stories.postValue(storiesResult ?: arrayListOf())
    }

    /**
     * Posts to boosted whether a boost is active. It runs at start and again after a boost is
     * taken, so the flag follows the new state.
     */
    private fun controlActiveBoost() {
        controlMeBoostUseCase.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Right -> _boosted.postValue(it.b)
                is Either.Left -> {
                    FirebaseCrashlytics
                            .getInstance().log("Network problem: controlMeBoostUseCase ${it.a}")
                    genericError.call()
                }
            }
        }
    }

    fun takeBoost() {
        takeBoostUseCase.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Right -> {
                    // Fires the one-shot success event, then re-reads the boost state so boosted
                    // is updated.
                    _boostSuccess.call()
                    controlActiveBoost()
                }
                is Either.Left -> {
                    FirebaseCrashlytics
                            .getInstance().log("Network problem: takeBoostUseCase ${it.a}")
                    genericError.call()
                }
            }
        }
    }

    fun isFromUserDetail() = fromUserDetail

    fun isMe() = me

    /**
     * When ads are shown, maps the passed position to its place in the shown list by adding one
     * per full ten before it. Position 25 becomes 25 + 24 / 10 = 27, position 1 stays 1, and a
     * null position gives 0.
     */
    fun getUserPosition() = getUserStatus(getActiveSubscriptionsLocal.activeSubscribe.orNull()).let { status ->
        userPosition?.let {
            if (status.showAds) {
                it + ((it - 1) / 10)
            } else it
        }
    } ?: 0

    /**
     * Clears the held use cases before the base class cleanup.
     */
    override fun onCleared() {
        controlMeBoostUseCase.clear()
        takeBoostUseCase.clear()
        meUseCase.clear()
        getActiveSubscriptionsLocal.clear()

        super.onCleared()
    }

    /**
     * Passes the screen arguments straight to the constructor and casts the result to T, whatever
     * modelClass asks for.
     */
    class Factory(private val application: Application, private val user_position: Int?, private val users: ArrayList<StoryUserModel>?, private val me: Boolean, private val showAll: Boolean, private val fromUserDetail: Boolean, private val businessUUID: String?) : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                StoriesViewModel(
                        application,
                        user_position,
                        users,
                        me,
                        showAll,
                        fromUserDetail,
                        businessUUID
                ) as T
    }
}
