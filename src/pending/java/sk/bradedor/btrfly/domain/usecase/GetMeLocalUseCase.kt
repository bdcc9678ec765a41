/*
 * Reads the stored user from UserRepository without a token. On success it converts the DTO to a
 * UserModel, and on failure it passes the GetUserError on unchanged, so callers get an Either
 * either way.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.btrfly.data.repository.user.GetUserError
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.android.core.domain.usecase.UseCase

class GetMeLocalUseCase : BtrflyUseCase<UseCase.Params, Either<GetUserError, UserModel>>() {

    /**
     * Resolved lazily by Koin on first use.
     */
    val repository: UserRepository by inject()

    override fun build(): Observable<Either<GetUserError, UserModel>> =
        repository.getUserLocal().map { either ->
            when (either) {
                is Either.Right -> Either.Right(UserModel.fromDto(either.b))
                is Either.Left -> Either.Left(either.a)
            }
        }
}
