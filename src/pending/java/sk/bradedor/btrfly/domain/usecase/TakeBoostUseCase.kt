/*
 * Takes a boost: onAuthSuccess passes the auth token it receives to BoostRepository.takeBoost and
 * returns that Observable as is.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.boost.BoostRepository
import sk.bradedor.btrfly.data.repository.boost.TakeBoostError

/**
 * No input is needed, so the generic UseCase.Params type serves as the parameter type.
 */
class TakeBoostUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<TakeBoostError, Unit>>() {

  override val autoSignIn: Boolean = true

  val repository by inject<BoostRepository>()

  /**
   * Every kind of AuthError maps to NotAuthenticatedError, returned as a Left value.
   */
  override fun onAuthError(error: AuthError): Either<TakeBoostError, Unit> {
    return TakeBoostError.NotAuthenticatedError.left()
  }

  override fun onAuthSuccess(token: String): Observable<Either<TakeBoostError, Unit>> {
    return repository.takeBoost(token)
  }
}
