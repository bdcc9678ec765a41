/*
 * Loads Google profile data for a user and produces a DataUserModel result or an OtherError.
 */
package app.usecase

import app.base.LiveDataUtils
import result.Result
import io.reactivex.Observable
import sk.bradedor.btrfly.data.repository.auth.GetGoogleDataError
import sk.bradedor.btrfly.domain.models.DataUserModel

class GoogleUserUseCase : KoinUseCase<GoogleUserUseCase.Params, Result<GetGoogleDataError.OtherError, DataUserModel>>() {

    override fun createRequest(): Observable<Result<GetGoogleDataError.OtherError, DataUserModel>> {
        // Each subscription runs FetchPersonOnSubscribe with this use case, so its params are
        // reachable downstream, where GoogleDataObserver reads them.
        return Observable.create(FetchPersonOnSubscribe(this))
    }

    /**
     * serverAuthCode is not read in this file. imageUrl, name and email are copied into the
     * DataUserModel by GoogleDataObserver.
     */
    data class Params(
            val serverAuthCode: String,
            val imageUrl: String?,
            val name: String?,
            val email: String?
    ) : LiveDataUtils.GetUserRequest()
}
