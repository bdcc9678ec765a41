/*
 * Takes a boost through BoostRepository with the auth token and passes its Result stream on. Each
 * successful item schedules the one-hour alarm as a side effect.
 */
package app.usecase

import app.base.LiveDataUtils

import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.TakeBoostError

class TakeBoostUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<TakeBoostError, Unit>>() {

    override val requiresAuth: Boolean = true
    private val boostRepository: BoostRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<TakeBoostError, Unit>> {
        return boostRepository
            .takeBoost(token)
            .doOnNext {
                // Only a Success calls scheduleAlarm with app, so a repeated success moves the
                // existing alarm to one hour from then. A Failure schedules nothing.
                with(it) {
                    when (this) {
                        is Result.Success<*> -> {
                            scheduleAlarm(app)
                            Result.Success(Unit)
                        }
                        is Result.Failure<*> -> Result.Failure(error)
                    }
                }
            }
    }

    /**
     * Any authentication problem maps to NotAuthenticatedError.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<TakeBoostError, Unit> {
        return Result.Failure(TakeBoostError.NotAuthenticatedError)
    }

}
