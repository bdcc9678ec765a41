package app.viewmodel

import result.Result
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Passes the loaded user on; any failure just triggers a refresh.
 */
class MeResultLambda(
        val viewModel: SplashViewModel
) : (Result<UserModel>) -> Unit {

    override fun invoke(meResult: Result<UserModel>) {
        when (meResult) {
            is Result.Success -> {
                val user = meResult.value
                viewModel.handleUserLoaded(user)
            }
            is Result.Failure -> {
                // Error is unused; every failure is treated the same.
                val error = meResult.error
                viewModel.refreshEvents.l(null)
            }
        }
    }
}
