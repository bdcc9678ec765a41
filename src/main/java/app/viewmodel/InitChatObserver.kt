/*
 * Handles a chat start result for BoostViewModel: success posts null to boostEvent, while failure
 * logs the whole result and stores the InitChatError in initChatError for observers.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.model.InitChatReponseDto
import sk.bradedor.btrfly.data.repository.chat.InitChatError

class InitChatObserver(
    private val viewModel: BoostViewModel
) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        when (result) {
            is Result.Success -> {
                val response = result.value as InitChatReponseDto
                viewModel.boostEvent.postValue(null)
            }
            is Result.Failure -> {
                val error = result.error as InitChatError
                FirebaseCrashlytics.getInstance().log("Network problem: initChat $result")
                // This setValue needs the main thread, unlike the postValue used on success.
                viewModel.initChatError.value = error
            }
        }
    }
}
