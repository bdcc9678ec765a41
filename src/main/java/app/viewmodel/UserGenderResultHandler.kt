/*
 * Posts the loaded user's lookingFor gender on the gender view model's genderLive. When lookingFor
 * is null or the load fails, nothing is posted.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class UserGenderResultHandler(val viewModel: GenderViewModel) : Function1<Result<GetUserError, UserModel>, Unit> {
  override fun invoke(it: Result<GetUserError, UserModel>) {
    when (it) {
      is Result.Success -> it.value.lookingFor?.let { viewModel.genderLive.value = it }
      is Result.Failure -> {
        val reason = it.error
      }
    }
  }
}
