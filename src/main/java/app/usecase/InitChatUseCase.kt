/*
 * Starts a chat through the chat repository using an auth token. The base class is told that auth
 * is required. Without a token, the result is InitChatError.NotAuthenticatedError, whatever error
 * was given. With a token, executeWithToken passes the token, user id and chat type to initChat.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.InitChatReponseDto

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.chat.ChatRepository
import sk.bradedor.btrfly.data.repository.chat.InitChatError

class InitChatUseCase : TokenBoundUseCase<InitChatUseCase.Params, Result<InitChatError, InitChatReponseDto>>() {
    /**
     * executeWithToken reads both strings from params.
     */
    data class Params(val userId: String, val initChatType: String) : GetUserRequest()

    override val requiresAuth: Boolean = true

    private val chatRepository: ChatRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<InitChatError, InitChatReponseDto> =
        Result.Failure(InitChatError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<InitChatError, InitChatReponseDto>> =
        chatRepository.initChat(
            token,
            params.userId,
            params.initChatType
        )
}
