/*
 * Confirms or declines a chat for a user through ChatRepository, using the access token given to
 * executeWithToken. Whatever the repository emits reaches the caller unmapped, so errors stay
 * ConfirmChatError.
 */
package app.usecase

import sk.bradedor.btrfly.data.model.ConfirmChatResponseDto

import result.Result

import io.reactivex.Observable

import app.base.UseCaseError
import app.base.LiveDataUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.chat.ChatRepository
import sk.bradedor.btrfly.data.repository.chat.ConfirmChatError

class ConfirmChatUseCase : TokenBoundUseCase<ConfirmChatUseCase.Params, Result<ConfirmChatError, ConfirmChatResponseDto>>(), KoinComponent {
  /**
   * userId and confirmChat are passed to the repository in that order, after the token.
   */
  data class Params(val userId: String, val confirmChat: Boolean) : LiveDataUtils.GetUserRequest()

  override val requiresAuth: Boolean = true

  /**
   * Resolved lazily through Koin on first access, which is why the class implements KoinComponent.
   */
  private val chatRepository: ChatRepository by inject()

  /**
   * Auth errors are never passed through as they are. Every UseCaseError maps to the same
   * NotAuthenticatedError.
   */
  override fun notAuthenticatedResult(error: UseCaseError): Result<ConfirmChatError, ConfirmChatResponseDto> = Result.Failure(ConfirmChatError.NotAuthenticatedError)

  /**
   * Reads the inherited params property, so both values come from the Params currently held by the
   * use case.
   */
  override fun executeWithToken(accessToken: String): Observable<Result<ConfirmChatError, ConfirmChatResponseDto>> = chatRepository
    .confirmChat(
      accessToken,
      params.userId,
      params.confirmChat
    )
}
