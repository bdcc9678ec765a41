/*
 * Loads one business's detail by uuid for the auth token and converts a successful DTO into a
 * BusinessModel. Repository errors pass through as Left values.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.GetBusinessDetailError
import sk.bradedor.btrfly.domain.models.BusinessModel

class GetBusinessByIdUseCase :
    BtrflyAuthenticatedUseCase<GetBusinessByIdUseCase.Params, Either<GetBusinessDetailError, BusinessModel>>() {

    override val autoSignIn: Boolean = true

    private val repositoryBusiness: BusinessRepository by inject()

    /**
     * Any AuthError maps to the same NotAuthenticatedError, so callers cannot tell why
     * authentication failed.
     */
    override fun onAuthError(error: AuthError): Either<GetBusinessDetailError, BusinessModel> =
        GetBusinessDetailError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<GetBusinessDetailError, BusinessModel>> {
        // The uuid goes to the repository as given, and any lookup failure comes back from it as a
        // Left.
        return repositoryBusiness.getBusinessDetail(token, params.uuid)
            .map {
                // Right is mapped to the domain model, and Left is rewrapped with its error
                // unchanged.
                when (it) {
                    is Either.Right -> Either.Right(BusinessModel.fromDto(it.b))
                    is Either.Left -> Either.Left(it.a)
                }
            }
    }

    data class Params(
        val uuid: String
    ) : UseCase.Params()
}
