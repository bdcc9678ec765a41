/*
 * Completes sign-out on the main dispatcher: clears the splash view model, then reports the
 * session error on messageEvents when one is given and otherwise signals refreshEvents.
 */
package app.viewmodel

import app.network.auth.ApiError
import app.usecase.LogoutUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignOutCoroutine(
        val viewModel: SplashViewModel,
        val session: ApiError?
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.onCleared()
            LogoutUseCase.emptyResult.l(null)
            session?.let { viewModel.messageEvents.i(it) }
                    ?: viewModel.refreshEvents.l(null)
        }
    }
}
