/*
 * Handles the result of a user lookup for a push message. On success, if the current screen is not
 * a chat already showing the sender and the fetched user is the recipient, it asks the view
 * model's pushUseCase to load the sender with a LocalUserCallback. A failure starts nothing.
 */
package app.observers

import result.Result
import app.usecase.GetUserUseCase
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.chat.ChatActivity

class UserResultHandler(
    private val activity: BaseActivity,
    private val senderId: String,
    private val recipientId: String,
    private val pushMessage: PushMessageModel
) : Function1<Result<*, *>, Unit> {
    override fun invoke(p1: Result<*, *>) {
        when (p1) {
            is Result.Success<*> -> {
                val user = p1.value as UserModel
                // True only for a ChatActivity whose current thread lists senderId; any null along
                // the chain gives false.
                val chatActivity =
                    (activity as? ChatActivity)?.viewModel?.thread?.value?.users?.contains(senderId) == true
                // The recipient may match the fetched user by either id or fbUid.
                if (!chatActivity && (recipientId == user.id || recipientId == user.fbUid)) {
                    activity.viewModel.run {
                        val userParams = GetUserUseCase.Params(senderId)
                        pushUseCase.execute(userParams, LocalUserCallback(this, pushMessage, user))
                    }
                }
                Result.Success(Unit)
            }
            is Result.Failure<*> -> Result.Failure(p1.error)
        }
    }
}
