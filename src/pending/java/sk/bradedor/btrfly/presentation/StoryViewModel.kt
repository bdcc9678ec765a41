/*
 * Exposes story actions to the UI: marking a story seen, liking, deleting, reporting and blocking
 * a user's stories. Each action subscribes a use case with a Params that wraps one id, then
 * handles the Either result. On Right, the matching event passes the id back to observers. On
 * Left, the error is logged to Crashlytics and genericError is called; apart from seenStory, the
 * event is also set to null. isLiked merges the model's own flags with the liked ids held by a use
 * case, and onCleared releases every use case before the base class cleans up.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application

import androidx.lifecycle.LiveData

import arrow.core.Either

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.HashSet

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.usecase.BlockUserStoriesUseCase
import sk.bradedor.btrfly.domain.usecase.DeleteStoryUseCase
import sk.bradedor.btrfly.domain.usecase.LikeStoryUseCase
import sk.bradedor.btrfly.domain.usecase.LikedStoriesUseCase
import sk.bradedor.btrfly.domain.usecase.ReportStoryUseCase
import sk.bradedor.btrfly.domain.usecase.SeenStoryUseCase

class StoryViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each event pair below keeps the mutable SingleLiveEvent private and exposes it as read-only
     * LiveData, so only this view model's result handlers can set it.
     */
    private val _showDialogDeletedStory = SingleLiveEvent<String>()
    val showDialogDeletedStory: LiveData<String>
        get() = _showDialogDeletedStory
    private val _showDialogReportedStory = SingleLiveEvent<String>()
    val showDialogReportedStory: LiveData<String>
        get() = _showDialogReportedStory
    private val _showDialogLikedStory = SingleLiveEvent<String>()
    val showDialogLikedStory: LiveData<String>
        get() = _showDialogLikedStory
    private val _showDialogBlockUserStories = SingleLiveEvent<String>()
    val showDialogBlockUserStories: LiveData<String>
        get() = _showDialogBlockUserStories

    private val seenStory = SeenStoryUseCase()
    private val likeStory = LikeStoryUseCase()
    private val likedStories = LikedStoriesUseCase()
    private val reportStory = ReportStoryUseCase()
    private val deleteStory = DeleteStoryUseCase()
    private val blockUserStories = BlockUserStoriesUseCase()

    /**
     * Computed on every read by calling the use case again, rather than being a set stored in this
     * class.
     */
    private val likedStoriesIds: HashSet<String>
        get() = likedStories.likedStoryIds()

    /**
     * Success raises no event for observers; only a failure is surfaced, through the Crashlytics
     * log and genericError.
     */
    fun seenStory(storyUUID: String) {
        seenStory.subscribe(SeenStoryUseCase.Params(storyUUID)) {
            when (it) {
                is Either.Right -> { /* do nothing */ }
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: seenStory ${it.a}")
                    genericError.call()
                }
            }
        }
    }

    fun likeStory(storyUUID: String) {
        likeStory.subscribe(LikeStoryUseCase.Params(storyUUID)) {
            when (it) {
                is Either.Right -> _showDialogLikedStory.value = storyUUID
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: likeStory ${it.a}")
                    genericError.call()
                    // Null tells observers the like failed, as opposed to the story id posted on
                    // success; delete, report and block follow the same rule.
                    _showDialogLikedStory.value = null
                }
            }
        }
    }

    fun deleteStory(storyUUID: String) {
        deleteStory.subscribe(DeleteStoryUseCase.Params(storyUUID)) {
            when (it) {
                is Either.Right -> _showDialogDeletedStory.value = storyUUID
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: deleteStory ${it.a}")
                    genericError.call()
                    _showDialogDeletedStory.value = null
                }
            }
        }
    }

    fun reportStory(storyUUID: String) {
        reportStory.subscribe(ReportStoryUseCase.Params(storyUUID)) {
            when (it) {
                is Either.Right -> _showDialogReportedStory.value = storyUUID
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: reportStory ${it.a}")
                    genericError.call()
                    _showDialogReportedStory.value = null
                }
            }
        }
    }

    /**
     * Keyed by user id rather than story id, so on success this event carries the blocked user's
     * id.
     */
    fun blockUserStories(userId: String) {
        blockUserStories.subscribe(BlockUserStoriesUseCase.Params(userId)) {
            when (it) {
                is Either.Right -> _showDialogBlockUserStories.value = userId
                is Either.Left -> {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: blockUserStories ${it.a}")
                    genericError.call()
                    _showDialogBlockUserStories.value = null
                }
            }
        }
    }

    /**
     * True if any of three sources says so: a story with likeStatus false and isLiked false still
     * counts as liked when its id is in likedStoriesIds.
     */
    fun isLiked(storyModel: StoryModel): Boolean =
        storyModel.likeStatus || storyModel.isLiked || likedStoriesIds.contains(storyModel.id)

    /**
     * Clears all six use cases, including likedStories, which this class only reads, before the
     * base view model runs its own cleanup.
     */
    override fun onCleared() {
        reportStory.clear()
        deleteStory.clear()
        seenStory.clear()
        blockUserStories.clear()
        likeStory.clear()
        likedStories.clear()
        super.onCleared()
    }
}
