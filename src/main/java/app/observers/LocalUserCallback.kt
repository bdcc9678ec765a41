/*
 * On a successful user lookup, posts the push, the fetched user and the user given at
 * construction, as a triple, to pushUserEvents. Failures are ignored.
 */
package app.observers

import result.Result

import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.domain.models.UserModel

class LocalUserCallback(
    val viewModel: PushNotificationViewModel,
    val pushMessage: PushMessageModel,
    val user: UserModel
) : (Result<GetUserError, UserModel>) -> Unit {
    override fun invoke(it: Result<GetUserError, UserModel>) {
        when (it) {
            is Result.Success -> {
                viewModel.pushUserEvents.postValue(Triple(pushMessage, it.value, user))
            }
            is Result.Failure -> Unit
        }
    }
}
