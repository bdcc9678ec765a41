/*
 * Reports whether a user is logged in from the stored token: a non-empty token gives true, an
 * empty one false, and a failed token read passes through as the Left.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.auth.AuthRepository

class IsLoggedInUseCase : BtrflyUseCase<UseCase.Params, Either<AuthError, Boolean>>() {

    private val authRepository: AuthRepository by inject()

    override fun build(): Observable<Either<AuthError, Boolean>> {
        return authRepository.getToken().map {
            when (it) {
                is Either.Left -> Either.left(it.a)
                is Either.Right -> Either.right(it.b.isNotEmpty())
            }
        }
    }
}
