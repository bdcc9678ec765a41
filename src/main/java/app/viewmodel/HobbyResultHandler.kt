package app.viewmodel

import result.Result
import sk.bradedor.btrfly.data.repository.hobby.GetHobbyError

/**
 * Publishes the loaded hobby names; a failure leaves the list unchanged.
 */
class HobbyResultHandler(private val viewModel: ProfileDetailsViewModel) : (Result<GetHobbyError, List<String>>) -> Unit {
    override fun invoke(result: Result<GetHobbyError, List<String>>) {
        when (result) {
            is Result.Success -> viewModel.hobbies.value = result.value
            is Result.Failure -> Unit
        }
    }
}
