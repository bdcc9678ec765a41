package app.usecase

import app.core.AuthError
import app.core.LiveDataUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.chat.ChatRepository
import sk.bradedor.btrfly.data.repository.chat.ConfirmChatError

/**
 * Use case that sends the user's chat confirmation through the chat repository. It needs an access
 * token, and an auth failure becomes NotAuthenticatedError.
 */
class ConfirmChatUseCase : TokenBoundUseCase<String, ConfirmChatUseCase.Params, Boolean?, ConfirmChatError>(), KoinComponent {
  data class Params(val userId: String, val confirmChat: Boolean) : LiveDataUtils.GetUserRequest()

  override val requiresAuth: Boolean = true

  private val chatRepository: ChatRepository by inject()

  /**
   * Auth errors are never passed through as they are. Every AuthError maps to the same
   * NotAuthenticatedError.
   */
  override fun authFailure(error: AuthError): Result<ConfirmChatError, Boolean?> = Result.Failure(ConfirmChatError.NotAuthenticatedError)

  override fun execute(accessToken: String): tl.h_2<Result<ConfirmChatError, Boolean>> = chatRepository
    .confirmChat(
      accessToken,
      params.userId,
      params.confirmChat
    )
}
