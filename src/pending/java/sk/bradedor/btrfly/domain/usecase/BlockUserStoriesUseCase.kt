/*
 * Blocks the stories of the user named in Params through UserRepository, using the token that
 * BtrflyAuthenticatedUseCase obtains from AuthRepository.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.BlockUserStoriesError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class BlockUserStoriesUseCase : BtrflyAuthenticatedUseCase<BlockUserStoriesUseCase.Params, Either<BlockUserStoriesError, Unit>>() {

    override val autoSignIn: Boolean = true

    /**
     * Any AuthError, whatever its cause, reaches callers as NotAuthenticatedError.
     */
    override fun onAuthError(error: AuthError): Either<BlockUserStoriesError, Unit> {
        return BlockUserStoriesError.NotAuthenticatedError.left()
    }

    val repository: UserRepository by inject()

    override fun onAuthSuccess(token: String): Observable<Either<BlockUserStoriesError, Unit>> {
        // params.userID is forwarded as given, with no emptiness check, next to the token.
        return repository.blockUserStories(token, params.userID)
    }

    data class Params(val userID: String) : UseCase.Params()
}
