/*
 * Handles a Boolean result. Success fires the view model's result event and failure fires its
 * errors stream. Both set null, so neither passes a payload.
 */
package app.viewmodel

import result.Result

class BooleanResultHandler(private val viewModel: BusinessViewModel2) : (Result<Unit, Boolean>) -> Unit {
    override fun invoke(result: Result<Unit, Boolean>) {
        when (result) {
            is Result.Success -> {
                val boolean = result.value
                viewModel.resultEvent.value = null
            }
            is Result.Failure -> {
                viewModel.errors.value = null
            }
        }
    }
}
