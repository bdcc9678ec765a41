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
     * Decides the heart state for one story, merging local like and dislike sets with the server
     * flags.
     */
    fun isLikedStory(storyModel: StoryModel): Boolean {
        val local = storiesUseCase.storiesRepository.value.likedStoryIds().contains(storyModel.id)
        val disliked = storiesUseCase.storiesRepository.value.dislikedStoryIds().contains(storyModel.id)
        // A local like wins, a local dislike comes next, otherwise the server's flags decide
        val server = local || !disliked && (storyModel.likeStatus || storyModel.isLiked)

        return server
    }

    private val storyUsersUseCase = MatchUserUseCase()
    private val seenStoryUseCase = SeenStoryUseCase()

    private val getStoriesUseCase = LikeStoryUseCase()
    private val storiesUseCase = LikedStoryIdsUseCase()
    private val likeStoryUseCase = ReportStoryUseCase()
    private val dislikeUseCase = DeleteStoryAction()
    private val reportStoryUseCase = BlockUserStoriesUseCase()
    private val loadUserUseCase = GetUserUseCase()


    /**
     * The callback b runs only on success, after storyUser is set and storyUserEvent has been
     * posted.
     */
    fun loadUser(userId: String, b: ((user: UserModel) -> Unit)?) {


        loadUserUseCase.g(GetUserUseCase.UserParams(userId)) {
            when {
                it is Result.Success -> {
                    val model = it.value
                    storyUser = StoryUserModel.fromUserModel(model)
                    // i posts the value, so this can be called from a background callback thread.
                    storyUserEvent.i(storyUser)
                    b?.invoke(model)
                }
                it is Result.Failure -> {
                    val error = it.error
                    FirebaseCrashlytics.getInstance().log("Network problem: loadUser $error")
                    events.l(null)
                }
            }
        }
    }

    fun markStorySeen(storyUUID: String) {
        // Success carries nothing needed here; only failures are reported.
        seenStoryUseCase.g(SeenStoryUseCase.SeenStoryParams(storyUUID)) {

            when {
                it is Result.Success -> {
                    val model = it.value
                }
                it is Result.Failure -> {
                    val error = it.error
                    FirebaseCrashlytics.getInstance().log("Network problem: seenStory $error")
                    events.l(null)
                }
            }
        }
    }

    /**
     * Each started use case is cancelled before the base class is cleared.
     */
    override fun onCleared() {
        likeStoryUseCase.c()
        dislikeUseCase.c()
        seenStoryUseCase.c()
        reportStoryUseCase.c()
        getStoriesUseCase.c()
        storiesUseCase.c()
        super.onCleared()
    }


}
