/*
 * Sets up the chat shown after a match, starting two requests at construction. The first loads the
 * current user: success pairs it with the matched user in matchResultLiveData, and failure sets
 * events to null. The second opens a chat of type MATCH for the matched user's id through
 * initChatUseCase, with a MatchChatCallbackHandler that carries a MatchLikeAction for the same
 * user. onCleared disposes userUseCase before the base cleanup.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import app.observers.BaseChatViewModel
import app.observers.MatchChatCallbackHandler
import result.Result
import app.usecase.InitChatUseCase
import sk.bradedor.btrfly.data.model.InitChatType
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.UserModel

class MatchChatViewModel(application: Application, userMatched: StoryUserModel) :
    BaseChatViewModel(application) {
    val matchResultLiveData = MutableLiveData<Pair<UserModel, StoryUserModel>>()
    val matchedUserEvent = SingleLiveEvent<StoryUserModel>()

    init {
        userUseCase.execute(LiveDataUtils.GetUserRequest()) { result ->
            if (result is Result.Success) {
                val userModel = result.value
                matchResultLiveData.value = Pair(userModel, userMatched)
            } else if (result is Result.Failure) {
                val getUserError: GetUserError = result.error
                events.value = null
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        val id = userMatched.id
        val type = InitChatType.MATCH
        val matchLikeAction = MatchLikeAction(this, userMatched)
        // The chat type is sent as the enum constant's name, here the string MATCH.
        val initParams = InitChatUseCase.Params(id, type.name)
        val callbackHandler = MatchChatCallbackHandler(this, matchLikeAction)
        initChatUseCase.execute(initParams, callbackHandler)
    }

    override fun onCleared() {
        userUseCase.dispose()
        super.onCleared()
    }

    class MatchChatViewModelFactory(
        private val application: Application,
        private val matchedUser: StoryUserModel,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a MatchChatViewModel for the stored matched user.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MatchChatViewModel(application, matchedUser) as T
    }
}
