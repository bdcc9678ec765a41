package app.viewmodel

import android.app.Application
import app.livedata.SingleLiveEvent
import app.observers.BaseChatViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import app.usecase.DeleteStoryAction
import app.usecase.BlockUserStoriesUseCase
import app.usecase.GetUserUseCase
import app.usecase.LikeStoryUseCase
import app.usecase.LikedStoryIdsUseCase
import app.usecase.MatchUserUseCase
import app.usecase.ReportStoryUseCase
import app.usecase.SeenStoryUseCase
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class StoryViewModel(application: Application) : BaseChatViewModel(application) {


    /**
     * Set only by a successful loadUser; reading it before then throws.
     */
    lateinit var storyUser: StoryUserModel

    val userIdEvent = SingleLiveEvent<String>()
    val storyUuidEvent = SingleLiveEvent<String>()
    val likeResultEvent = SingleLiveEvent<Pair<Boolean, String?>>()
    val errorEvent = SingleLiveEvent<String?>()
    val userEvent = SingleLiveEvent<UserModel>()
    val storyUserEvent = SingleLiveEvent<StoryUserModel>()

    /**
     * Posted when a request starts that the screen waits for with its loading dialog.
     */
    val loading = SingleLiveEvent<Unit>()

    /**
     * The viewer count of the shown story, for the screen's viewer counter.
     */
    val viewers = SingleLiveEvent<Int>()


    /**
     * Decides the heart state for one story, merging local like and dislike sets with the server
     * flags.
     */
    fun isLikedStory(storyModel: StoryModel): Boolean {
        val local = likedStoryIdsUseCase.storiesRepository.likedStoryIds().contains(storyModel.id)
        val disliked = likedStoryIdsUseCase.storiesRepository.dislikedStoryIds().contains(storyModel.id)
        // A local like wins, a local dislike comes next, otherwise the server's flags decide
        val server = local || !disliked && (storyModel.likeStatus || storyModel.isLiked)

        return server
    }

    private val matchUserUseCase = MatchUserUseCase()
    private val seenStoryUseCase = SeenStoryUseCase()

    val likeStoryUseCase = LikeStoryUseCase()
    private val likedStoryIdsUseCase = LikedStoryIdsUseCase()
    val reportStoryUseCase = ReportStoryUseCase()
    val deleteStoryAction = DeleteStoryAction()
    val blockUserStoriesUseCase = BlockUserStoriesUseCase()
    private val loadUserUseCase = GetUserUseCase()


    /**
     * The callback b runs only on success, after storyUser is set and storyUserEvent has been
     * posted.
     */
    fun loadUser(userId: String, b: ((user: UserModel) -> Unit)?) {


        loadUserUseCase.execute(GetUserUseCase.Params(userId)) {
            when {
                it is Result.Success -> {
                    val model = it.value
                    storyUser = StoryUserModel.fromUserModel(model)
                    // i posts the value, so this can be called from a background callback thread.
                    storyUserEvent.postValue(storyUser)
                    b?.invoke(model)
                }
                it is Result.Failure -> {
                    val error = it.error
                    FirebaseCrashlytics.getInstance().log("Network problem: loadUser $error")
                    events.value = null
                }
            }
        }
    }

    fun markStorySeen(storyUUID: String) {
        // Success carries nothing needed here; only failures are reported.
        seenStoryUseCase.execute(SeenStoryUseCase.Params(storyUUID)) {

            when {
                it is Result.Success -> {
                    val model = it.value
                }
                it is Result.Failure -> {
                    val error = it.error
                    FirebaseCrashlytics.getInstance().log("Network problem: seenStory $error")
                    events.value = null
                }
            }
        }
    }

    /**
     * Likes the story's user, like a like in match. On success the user is loaded again, so the
     * like button shows the new like or match; a match also sends userEvent (MatchUserResultHandler).
     */
    fun likeStoryUser() {
        val user = storyUser
        loading.value = Unit
        // Null tells the screen the request is over, so the loading dialog closes.
        matchUserUseCase.execute(MatchUserUseCase.Params(user.id, true), MatchUserResultHandler(this, { errorEvent.value = null }, user))
    }

    /**
     * Sends the opposite of the story's current heart state. Only an accepted change is kept in
     * the local like and dislike sets, which isLikedStory reads; LikeStoryObserver then posts
     * the result.
     */
    fun toggleLike(story: StoryModel) {
        val like = !isLikedStory(story)
        likeStoryUseCase.execute(LikeStoryUseCase.Params(story.id, like)) {
            if (it is Result.Success) {
                if (like) {
                    likedStoryIdsUseCase.storiesRepository.addLikedStoryId(story.id)
                } else {
                    likedStoryIdsUseCase.storiesRepository.addDislikedStoryId(story.id)
                }
            }
            LikeStoryObserver(this, like, story.id).invoke(it)
        }
    }

    /**
     * Each started use case is cancelled before the base class is cleared.
     */
    override fun onCleared() {
        reportStoryUseCase.dispose()
        deleteStoryAction.dispose()
        seenStoryUseCase.dispose()
        blockUserStoriesUseCase.dispose()
        likeStoryUseCase.dispose()
        likedStoryIdsUseCase.cancel()
        super.onCleared()
    }


}
