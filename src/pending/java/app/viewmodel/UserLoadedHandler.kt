/*
 * Applies a loaded user to the profile details view model: country code, user and language list. A
 * failure fires the view model's events stream with null.
 */
package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.domain.models.UserModel

class UserLoadedHandler(private val viewModel: ProfileDetailsViewModel): (Result<GetUserError, UserModel>) -> Unit {
    override fun invoke(result: Result<GetUserError, UserModel>) {
        when(result) {
            is Result.Success -> {
                result.value.let { user ->
                    viewModel.countryCode = user.location?.countryCode
                    viewModel.userLiveData.postValue(user)
                    // An empty language list leaves languagesLiveData as it was rather than
                    // posting an empty list. A non-empty one is posted as a List copy.
                    if (user.languages.isNotEmpty()) {
                        viewModel.languagesLiveData.postValue(user.languages.toList())
                    }
                }
            }
            is Result.Failure -> {
                viewModel.events.value = null
            }
        }
    }
}
