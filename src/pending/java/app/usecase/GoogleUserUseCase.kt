package app.usecase

import app.core.UseCase
import arrow.core.Either
import io.reactivex.Observable
import sk.bradedor.btrfly.data.repository.auth.GetGoogleDataError
import sk.bradedor.btrfly.domain.models.DataUserModel

class GoogleUserUseCase : KoinUseCase<GoogleUserUseCase.Params, Either<GetGoogleDataError.OtherError, DataUserModel>>() {

    override fun execute(): Observable<Either<GetGoogleDataError.OtherError, DataUserModel>> {
        // The subscriber for this use case's Params, mapped into a DataUserModel; each
        // subscription builds a fresh observer over this instance.
        return Observable.create(FetchPersonOnSubscribe(this))
    }

    data class Params(
            val serverAuthCode: String,
            val imageUrl: String?,
            val name: String?,
            val email: String?
    ) : UseCase.GetUserRequest()
}
