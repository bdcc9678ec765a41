/*
 * Calls visitBusiness on BusinessRepository with the auth token and Params.uuid, and returns its
 * result of either a VisitBusinessError or Unit unchanged.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.VisitBusinessError

class VisitBusinessUseCase : BtrflyAuthenticatedUseCase<VisitBusinessUseCase.Params, Either<VisitBusinessError, Unit>>() {

  data class Params(val uuid: String) : UseCase.Params()

  override val autoSignIn = true
  val repository: BusinessRepository by inject()

  /**
   * Auth failures of every kind become a NotAuthenticatedError Left, and this method makes no
   * repository call.
   */
  override fun onAuthError(error: AuthError): Either<VisitBusinessError, Unit> = VisitBusinessError.NotAuthenticatedError.left()

  override fun onAuthSuccess(token: String): Observable<Either<VisitBusinessError, Unit>> {
    // A Right of Unit signals success and carries no data.
    return repository.visitBusiness(token, params.uuid)
  }
}
