/*
 * Loads one user by id for an authenticated caller, passing the session token to UserRepository
 * and converting the returned DTO into a UserModel. An authentication failure becomes a
 * NotAuthenticatedError value, and repository errors are passed through unchanged.
 */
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

class GetUserByIdUseCase : BtrflyAuthenticatedUseCase<GetUserByIdUseCase.Params, Either<GetUserError, UserModel>>()  {

    val repository : UserRepository by inject()

    override val autoSignIn: Boolean = true

    override fun onAuthError(error: AuthError): Either<GetUserError, UserModel> {
        return GetUserError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetUserError, UserModel>> {
        // Only the Right branch is converted with UserModel.fromDto; the Left error value is
        // re-wrapped as it came.
        return repository.getUserById(token, params.user_uuid).map { result ->
            when(result){
                is Either.Right -> {
                    val users = (result.b).let { dto -> UserModel.fromDto(dto) }
                    Either.right(users)
                }
                is Either.Left -> Either.left(result.a)
            }
        }
    }

    /**
     * The id is sent to the repository unchanged.
     */
    data class Params(val user_uuid: String) : UseCase.Params()

}
