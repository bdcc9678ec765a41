/*
 * Fetches the email from UserRepository.getFirebaseEmail without a token or request data. Success
 * carries a nullable String, so callers must handle a null email as well as GetFirebaseEmailError.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest

import result.Result

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.user.GetFirebaseEmailError
import sk.bradedor.btrfly.data.repository.user.UserRepository

class GetFirebaseEmailUseCase : KoinUseCase<GetUserRequest, Result<GetFirebaseEmailError, String?>>() {

    private val repository: UserRepository by inject()

    override fun createRequest(): Observable<Result<GetFirebaseEmailError, String?>> =
        repository.getFirebaseEmail()

}
