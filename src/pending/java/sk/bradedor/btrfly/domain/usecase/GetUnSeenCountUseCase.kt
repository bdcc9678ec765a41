/*
 * Gives an authenticated caller the unseen count as LiveData inside Either, by returning the
 * SeenRepository stream directly. An authentication failure becomes a NotAuthenticatedError value.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.LiveData

import arrow.core.Either
import arrow.core.left

import io.reactivex.Observable

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.seen.GetUnSeenCountError
import sk.bradedor.btrfly.data.repository.seen.SeenRepository

class GetUnSeenCountUseCase :
        BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetUnSeenCountError, LiveData<Int>>>(),
        KoinComponent {
    private val repository: SeenRepository by inject()

    override val autoSignIn: Boolean = true

    override fun onAuthError(error: AuthError): Either<GetUnSeenCountError, LiveData<Int>> {
        return GetUnSeenCountError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetUnSeenCountError, LiveData<Int>>> {
        // The token is not passed on, and the repository observable is returned without mapping,
        // so its values and errors reach the caller as they are.
        return repository.getUnSeenCount()
    }
}
