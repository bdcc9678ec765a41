package app.usecase

import au.IllegalStateFailure
import au.LiveDataUtils.GetUserRequest
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.chat.ChatRepository
import sk.bradedor.btrfly.data.repository.chat.InitChatError

class InitChatUseCase : TokenBoundUseCase<String, q4.a_2<InitChatError, Chat>>() {
    /**
     * mParams must be this type before getSuccess runs, or the cast throws.
     */
    data class Params(val userId: String, val initChatType: String) : GetUserRequest()

    override val requiresAuth: Boolean = true

    private val chatRepository: ChatRepository by inject()

    /**
     * An auth failure always becomes NotAuthenticatedError, whatever its cause.
     */
    override fun getError(error: IllegalStateFailure): q4.a_2.a_3<InitChatError.NotAuthenticatedError> =
        q4.a_2.a_3(InitChatError.NotAuthenticatedError)

    override fun getSuccess(token: String): tl.h_2<q4.a_2<InitChatError, Chat>> =
        chatRepository.initChat(
            token,
            (mParams as Params).userId,
            (mParams as Params).initChatType
        )
}
