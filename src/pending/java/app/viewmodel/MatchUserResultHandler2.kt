package app.viewmodel

import app.usecase.MatchUserUseCase
import result.Result
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class MatchUserResultHandler2(
    private val presenter: ChatViewModel,
    private val onMatched: (String) -> Unit,
) :
    (Result<MatchUserUseCase.MatchUserResult, MatchUserError>) -> Unit {
    override fun invoke(result: Result<MatchUserUseCase.MatchUserResult, MatchUserError>) {
        when (result) {
            is Result.Success -> {
                val isMatched = result.value.matched
                // Passes the match flag through; ensureThread decides what to do when it is false.
                presenter.ensureThread(isMatched, onMatched)
            }

            is Result.Failure -> {
                val error = result.error
                // Already being matched counts as a match, so the thread is still ensured and no
                // error is shown.
                if (error == MatchUserError.AlreadyMatchedError) {
                    presenter.ensureThread(true, onMatched)
                } else {
                    FirebaseCrashlytics.getInstance()
                        .log("Network problem: matchUserAndUpdateThread $error")
                    presenter.errorEvents.setValue(null)
                }
            }
        }
    }
}
