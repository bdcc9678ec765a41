package app.usecase

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.UserRepository

class UnsuspendAccountUseCase : TokenBoundUseCase() {

    override val requiresAuth: Boolean = true

    private val repository: UserRepository by inject()

    /**
     * Neither the success nor the failure carries a payload; both are Unit.
     */
    override fun execute(token: String): Observable<Result<Unit, Unit>> =
        repository.unsuspendAccount(token)

    /**
     * Auth failures carry no detail.
     */
    override fun authErrorResult(error: AuthError): Result.Failure<Unit> =
        Result.Failure(Unit)

}
