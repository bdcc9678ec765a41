/*
 * Turns a Result into view-model events: success posts null to loadingEvent and failure posts null
 * to errors, so only the signal matters, not a payload.
 */
package app.viewmodel

import result.Result

class BooleanResultHandler2(private val viewModel: StoryViewModel2) : (Result<Unit, Boolean>) -> Unit {

    override fun invoke(result: Result<Unit, Boolean>) {
        when (result) {
            is Result.Success -> {
                viewModel.loadingEvent.postValue(null)
            }
            is Result.Failure -> {
                viewModel.errors.postValue(null)
            }
        }
    }
}
