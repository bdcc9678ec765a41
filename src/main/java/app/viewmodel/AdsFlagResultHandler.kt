/*
 * Handles a boolean result on the account view model. A success sets isLoading to true and posts a
 * null navigation event, and a failure clears isLoading and shows an error.
 */
package app.viewmodel

import result.Result

class AdsFlagResultHandler(private val viewModel: AccountViewModel) : Function1<Result<Unit, Boolean>, Unit> {
  override fun invoke(it: Result<Unit, Boolean>) {
    with(viewModel) {
      when (it) {
        is Result.Success -> {
          it.value
          isLoading.value = true
          navigateEvent.value = null
        }
        is Result.Failure -> {
          isLoading.value = false
          showError()
        }
      }
    }
  }
}
