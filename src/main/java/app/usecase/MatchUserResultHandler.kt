/*
 * Turns a match API result into the use case's MatchResult and pushes it to the emitter. Both
 * branches emit one value and then complete.
 */
package app.usecase

import result.Result

import io.reactivex.ObservableEmitter
import sk.bradedor.btrfly.data.model.MatchResultDto
import sk.bradedor.btrfly.data.repository.match.MatchUserError
import sk.bradedor.btrfly.domain.models.UserRestriction
import sk.bradedor.btrfly.domain.models.UserStatus

/**
 * userStatus is fixed when the handler is created and is wrapped in a UserRestriction only on
 * success.
 */
class MatchUserResultHandler(
    private val emitter: ObservableEmitter<Result<MatchUserError, MatchUserUseCase.MatchResult>>,
    private val userStatus: UserStatus
) : (Result<MatchUserError, MatchResultDto>) -> Unit {

    override fun invoke(result: Result<MatchUserError, MatchResultDto>) {
        emitter.apply {
            if (result is Result.Success) {
                // matched is true only if the DTO's result string contains "success", and a null
                // result gives false. skipped is true only when the flag is exactly true, so null
                // counts as false. For example, result "x_success" with skipped null gives
                // MatchResult(true, false, restriction).
                onNext(
                    Result.Success(
                        result.value.run {
                            MatchUserUseCase.MatchResult(
                                this.result?.contains("success") == true,
                                skipped == true,
                                UserRestriction(userStatus)
                            )
                        }
                    )
                )
                onComplete()
            } else {
                // The Failure keeps its MatchUserError but is rebuilt so that its success type
                // becomes MatchResult.
                onNext(Result.Failure((result as Result.Failure).error))
                onComplete()
            }
        }
    }

}
