/*
 * Finds or creates a chat thread between the current user and another user. The current user is
 * loaded through GetMeUseCase first. getThreadFor and createThread then find or make the thread.
 * sendMessage reports its outcome as a Chat value on a single-event LiveData, while
 * createNewThread reports through callbacks. Both share one use case instance, which is disposed
 * when the view model is cleared.
 */
package sk.bradedor.btrfly.core.arch

import android.app.Application

import androidx.lifecycle.LiveData

import app.livedata.SingleLiveEvent
import app.base.LiveDataUtils
import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.usecase.GetMeUseCase
import sk.bradedor.btrfly.ui.chat.createThread
import sk.bradedor.btrfly.ui.chat.getThreadFor

abstract class ChatBaseViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Outcome of sendMessage. Data holds what is needed to open a thread and its threadUUID may be
     * null. Error carries a message. Finish means the work ended without a redirect.
     */
    sealed class Chat {
        data class Data(
            val userUUID: String,
            val meUUID: String,
            val meFbUid: String,
            val threadUUID: String?,
            val meName: String
        ) : Chat()

        data class Error(val errorMessage: String) : Chat()
        object Finish : Chat()
    }

    internal val getMeUseCase = GetMeUseCase()

    /**
     * Values are set with postValue, which may be called from any thread, including the use case
     * and thread callbacks.
     */
    private val _sendMessage = SingleLiveEvent<Chat>()
    val sendMessage: LiveData<Chat>
        get() = _sendMessage

    /**
     * With redirectToThread, an existing thread yields Data with its id. A matched user with no
     * thread gets a new thread, then Data with the created id. An unmatched user with no thread
     * yields Data with a null threadUUID. Without redirectToThread, each success path ends in
     * Finish instead.
     */
    fun sendMessage(userMatched: StoryUserModel, redirectToThread: Boolean = true) {
        getMeUseCase(LiveDataUtils.GetUserRequest()) {
            when (it) {
                is Result.Failure -> {
                    // Only an OtherError contributes its message, and every other failure falls
                    // back to "Cannot get user".
                    _sendMessage.postValue(
                        Chat.Error((it.error as? GetUserError.OtherError)?.message ?: "Cannot get user")
                    )
                    println()
                }
                is Result.Success -> {
                    val user = it.value
                    val uuid = userMatched.id
                    val meUUID = user.id
                    val fbId = user.fbUid
                    val userFbId = userMatched.fbUid
                    // Only a MATCH like status allows a new thread to be created below.
                    val isMatch = userMatched.likeStatus == StoryUserModel.LikeStatus.MATCH
                    getThreadFor(meUUID, uuid) {
                        // A new thread is created only for matched users without an existing one
                        if (it == null && isMatch) {
                            createThread(
                                // A story user without a Firebase uid is stored with an empty one.
                                meUUID, uuid, fbId, userFbId.orEmpty(), isMatch,
                                onSuccess = { threadUUID ->
                                    if (redirectToThread) {
                                        _sendMessage.postValue(
                                            Chat.Data(
                                                uuid,
                                                meUUID,
                                                fbId,
                                                threadUUID,
                                                user.name ?: ""
                                            )
                                        )
                                    } else {
                                        _sendMessage.postValue(Chat.Finish)
                                    }
                                },
                                onError = {
                                    _sendMessage.postValue(Chat.Error(it.message ?: "Cannot create thread"))
                                    println()
                                })
                        } else if (redirectToThread) {
                            // Reached for an existing thread, or for an unmatched user without
                            // one, in which case threadUUID is null.
                            _sendMessage.postValue(
                                Chat.Data(
                                    uuid,
                                    meUUID,
                                    fbId,
                                    it?.id,
                                    user.name ?: ""
                                )
                            )
                        } else {
                            _sendMessage.postValue(Chat.Finish)
                        }

                    }

                }
            }
        }
    }

    /**
     * Unlike sendMessage, this never looks for an existing thread. It always creates one, passing
     * true as the match flag, and returns the thread id or an error text through the callbacks.
     */
    fun createNewThread(userOther: UserModel, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        getMeUseCase(LiveDataUtils.GetUserRequest()) {
            // A failure to load the user is reported through onError.
            when (it) {
                is Result.Failure -> {
                    onError.invoke(it.error.errorMessage ?: "Load user problem")
                }
                is Result.Success -> {
                    val user = it.value
                    // A null error message from thread creation becomes "Firebase problem" before
                    // reaching onError.
                    createThread(user.id, userOther.id, user.fbUid, userOther.fbUid, true,
                        onSuccess = {
                            onSuccess.invoke(it)
                        },
                        onError = {
                            onError.invoke(it.message ?: "Firebase problem")
                        })


                }
            }
        }
    }

    /**
     * Releases the use case shared by sendMessage and createNewThread before the base class
     * clean-up runs.
     */
    override fun onCleared() {
        getMeUseCase.dispose()
        super.onCleared()
    }

}
