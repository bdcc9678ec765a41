/*
 * Loads a list of businesses through BusinessRepository.controlMeVisit and converts them into
 * BusinessModel objects. With autoSignIn set, it relies on BtrflyAuthenticatedUseCase for the
 * token. An auth failure becomes NotAuthenticatedError through onAuthError, while onAuthSuccess
 * passes the token to the repository and maps each emitted result.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.ControlMeVisitError
import sk.bradedor.btrfly.domain.models.BusinessModel

class ControlMeVisitUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<ControlMeVisitError, List<BusinessModel>>>() {

    // ###################################################################################
    // Constructor
    // ###################################################################################
    override val autoSignIn: Boolean = true

    // ###################################################################################
    // Stored Objects
    // ###################################################################################
    val repository: BusinessRepository by inject()

    // ###################################################################################
    // BtrflyAuthenticatedUseCase Implementation
    // ###################################################################################
    override fun onAuthError(error: AuthError): Either<ControlMeVisitError, List<BusinessModel>> {
        // The specific AuthError is dropped, so callers only learn that authentication failed.
        return ControlMeVisitError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<ControlMeVisitError, List<BusinessModel>>> {
        return repository.controlMeVisit(token)
            .map { result ->
                when(result) {
                    is Either.Right -> {
                        // Each DTO is converted with BusinessModel.fromDto in order, so the list
                        // keeps the repository's order and length; an empty DTO list yields Right
                        // of an empty list.
                        val allBusiness = result.b.map { businessDto ->
                            BusinessModel.fromDto(businessDto)
                        }
                        Either.Right(allBusiness)
                    }

                    is Either.Left -> {
                        // Repository errors are forwarded as they are, and no DTO is converted in
                        // that case.
                        Either.Left(result.a)
                    }
                }
            }
    }

}
