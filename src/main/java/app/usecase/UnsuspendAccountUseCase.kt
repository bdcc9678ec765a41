/*
 * Lifts the suspension on the signed-in account through UserRepository.unsuspendAccount, which
 * needs only the token. Success carries a Boolean.
 */
package app.usecase

import app.base.UseCaseError

import app.base.LiveDataUtils

import result.Result

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.UserRepository

class UnsuspendAccountUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<Unit, Boolean>>() {

    override val requiresAuth: Boolean = true

    private val repository: UserRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<Unit, Boolean>> =
        repository.unsuspendAccount(token)

    /**
     * The error type is Unit, so the failure value itself cannot tell an authentication failure
     * apart from any other failure.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<Unit, Boolean> =
        Result.Failure(Unit)

}
