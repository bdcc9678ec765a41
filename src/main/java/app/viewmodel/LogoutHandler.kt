/*
 * Handles a logout result for MainViewModel: success signs out with the session value the handler
 * was built with, while failure logs and sets refreshEvents to null.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import result.Result
import app.network.auth.ApiError
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.data.repository.auth.LogoutError
import timber.log.Timber

class LogoutHandler(
    private val viewModel: MainViewModel,
    private val session: ApiError?
) : (Result<LogoutError, Unit>) -> Unit {
    override fun invoke(it: Result<LogoutError, Unit>) {
        when (it) {
            is Result.Success -> viewModel.viewModelScope.launch {

                // Launched in viewModelScope, so the sign-out is cancelled if the ViewModel is
                // cleared first.
                viewModel.signOut(session)

            }
            is Result.Failure -> {
                if (Timber.treeCount() > 0) {
                    Timber.e(
                        "signOutError: ${it.error}"
                    )
                }
                viewModel.refreshEvents.value = null
            }
        }
    }
}
