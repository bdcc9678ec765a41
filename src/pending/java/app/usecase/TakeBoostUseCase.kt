package app.usecase

import core.AuthenticationError
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.TakeBoostError

/**
 * Takes a boost and, on success, schedules the one-hour alarm.
 */
class TakeBoostUseCase : AuthenticatedUseCase() {

    override val authRequired: Boolean = true
    private val boostRepository: BoostRepository by inject()
    private val btrflyApp: BtrflyApp by inject()

    override fun execute(token: String): Single<out Result<*, *>> {
        return boostRepository
            .takeBoost(token)
            .doOnSuccess {
                // The when result is thrown away: doOnSuccess passes the repository result
                // downstream unchanged. Only the alarm side effect matters.
                with(it) {
                    when (this) {
                        is Result.Success<*> -> {
                            scheduleAlarm(btrflyApp)
                            Result.Success(Unit)
                        }
                        is Result.Failure<*> -> Result.Failure(error)
                    }
                }
            }
    }

    /**
     * Authentication failures surface as the boost error type.
     */
    override fun mapError(error: AuthenticationError): Result.Failure<*> {
        return Result.Failure(TakeBoostError.NotAuthenticatedError)
    }

}
