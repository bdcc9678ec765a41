/*
 * Fetches the unseen count from SeenRepository as a Result that wraps a LiveData<Int>. A success
 * therefore gives callers a live holder to observe, not a fixed number. Missing authentication
 * yields NotAuthenticatedError.
 */
package app.usecase

import androidx.lifecycle.LiveData

import app.base.UseCaseError
import app.base.LiveDataUtils.GetUserRequest
import result.Result
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.seen.GetUnSeenCountError
import sk.bradedor.btrfly.data.repository.seen.SeenRepository

class GetUnSeenCountUseCase :
    TokenBoundUseCase<GetUserRequest, Result<GetUnSeenCountError, LiveData<Int>>>() {

    private val repository: SeenRepository by inject()

    override val requiresAuth: Boolean = true

    /**
     * Every UseCaseError becomes NotAuthenticatedError, so callers see one error type for a missing
     * login.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<GetUnSeenCountError, LiveData<Int>> =
        Result.Failure(GetUnSeenCountError.NotAuthenticatedError)

    /**
     * The token is not forwarded, because getUnSeenCount takes no arguments.
     */
    override fun executeWithToken(token: String): Observable<Result<GetUnSeenCountError, LiveData<Int>>> =
        repository.getUnSeenCount()
}
