package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel

/**
 * Loads the signed-in user with a token. If sign-in fails, the result is NotAuthenticatedError.
 */
class GetMeUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetUserError, UserModel>>() {

    /**
     * Tries to sign in automatically before reporting an authentication error.
     */
    override val autoSignIn = true

    val repository: UserRepository by inject()

    override fun onAuthError(error: AuthError): Either<GetUserError, UserModel> =
        GetUserError.NotAuthenticatedError.left()

    /**
     * Only successful results are mapped to UserModel. Repository errors pass through untouched.
     */
    override fun onAuthSuccess(token: String): Observable<Either<GetUserError, UserModel>> =
        repository.getUser(token).map { either ->
            when (either) {
                is Either.Right -> Either.Right(UserModel.fromDto(either.b))
                is Either.Left -> Either.Left(either.a)
            }
        }
}
