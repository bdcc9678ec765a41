package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.user.UpdateAvatarError
import sk.bradedor.btrfly.data.repository.user.UserRepository

/**
 * Sets the signed-in user's avatar to an already uploaded media item, identified by its id.
 */
class SetAvatarUseCase : BtrflyAuthenticatedUseCase<SetAvatarUseCase.Params, Either<UpdateAvatarError, Unit>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    data class Params(val media_id: String) : UseCase.Params()

    /**
     * An auth failure comes back as a Left value, not an error, so subscribers handle it like any
     * other failure.
     */
    override fun onAuthError(error: AuthError): Either<UpdateAvatarError, Unit> {
        return UpdateAvatarError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<UpdateAvatarError, Unit>> {
        return repository.updateAvatar(token, params.media_id)
    }
}
