/*
 * Turns a match attempt's result into a thread update on ChatViewModel: success passes its matched
 * flag to ensureThread, an already-matched error counts as matched, and any other error is logged
 * to Crashlytics and signalled through a null event.
 */
package app.viewmodel

import app.usecase.MatchUserUseCase
import result.Result
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MatchUserResultHandler2(
    private val presenter: ChatViewModel,
    private val onMatched: (String) -> Unit,
) :
    (Result<MatchUserError, MatchUserUseCase.MatchResult>) -> Unit {
    override fun invoke(result: Result<MatchUserError, MatchUserUseCase.MatchResult>) {
        when (result) {
            is Result.Success -> {
                val isMatched = result.value.matched
                presenter.ensureThread(isMatched, onMatched)
            }

            is Result.Failure -> {
                val error = result.error
                // Being matched already is not treated as a failure, so the thread is still
                // ensured and onMatched can still run.
                if (error == MatchUserError.AlreadyMatchedError) {
                    presenter.ensureThread(true, onMatched)
                } else {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: matchUserAndUpdateThread $error")
                    presenter.events.setValue(null)
                }
            }
        }
    }
}
