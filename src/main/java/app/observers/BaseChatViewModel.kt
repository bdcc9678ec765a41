/*
 * Shares one InitChatUseCase and the matchEvents stream across chat-starting screens; each
 * UsersMatchedEvent posted there reaches one observer once.
 */
package app.observers

import android.app.Application
import app.livedata.SingleLiveEvent
import app.usecase.InitChatUseCase

/**
 * Base for screens that start a chat with another user; the chat is started through
 * initChatUseCase and the outcome is published as a UsersMatchedEvent.
 */
abstract class BaseChatViewModel(application: Application) : PushNotificationViewModel(application) {

    /**
     * One instance for the whole life of the view model, disposed in onCleared.
     */
    val initChatUseCase = InitChatUseCase()

    /**
     * What the match screen must do next, such as opening the chat.
     */
    val matchEvents = SingleLiveEvent<UsersMatchedEvent>()

    /**
     * OpenChatEvent carries what ChatActivity needs, ErrorEvent a message to show.
     */
    sealed class UsersMatchedEvent {
        data class OpenChatEvent(
            val meUuid: String,
            val userUuid: String,
            val meFbUid: String,
            val threadUuid: String?,
            val meName: String
        ) : UsersMatchedEvent()

        data class ErrorEvent(val errorMessage: String?) : UsersMatchedEvent()
    }

    override fun onCleared() {
        // Disposed before super.onCleared so the use case's work is released together with the
        // view model.
        initChatUseCase.dispose()
        super.onCleared()
    }
}
