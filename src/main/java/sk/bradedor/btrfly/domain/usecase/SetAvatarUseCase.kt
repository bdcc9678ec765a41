package sk.bradedor.btrfly.domain.usecase

import app.base.LiveDataUtils
import app.base.UseCaseError
import io.reactivex.Observable
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.UpdateAvatarError
import sk.bradedor.btrfly.data.repository.user.UserRepository

/**
 * Sets the signed-in user's avatar to an already uploaded media item, identified by its id.
 */
class SetAvatarUseCase : BtrflyAuthenticatedUseCase<SetAvatarUseCase.Params, Result<UpdateAvatarError, Unit>>() {

    override val autoSignIn: Boolean = true

    val repository: UserRepository by inject()

    data class Params(val media_id: String) : LiveDataUtils.GetUserRequest()

    /**
     * An auth failure comes back as a Failure value, not an error, so subscribers handle it like any
     * other failure.
     */
    override fun onAuthError(error: UseCaseError): Result<UpdateAvatarError, Unit> {
        return Result.Failure(UpdateAvatarError.NotAuthenticatedError)
    }

    override fun onAuthSuccess(token: String): Observable<Result<UpdateAvatarError, Unit>> {
        return repository.updateAvatar(token, params.media_id)
    }
}
