/*
 * Fetches nearby businesses for the signed-in user and converts the response into domain models.
 * After authentication, the token goes to BusinessRepository. Each Right response has its data
 * list mapped through BusinessModel.fromDto, while a Left error passes through as is. An
 * authentication failure becomes NotAuthenticatedError.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import arrow.core.left

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.business.BusinessRepository
import sk.bradedor.btrfly.data.repository.business.GetNearestBusinessError
import sk.bradedor.btrfly.domain.models.BusinessModel

class GetNearestBusinessUseCase : BtrflyAuthenticatedUseCase<UseCase.Params, Either<GetNearestBusinessError, List<BusinessModel>>>() {

    override val autoSignIn: Boolean = true

    val repository: BusinessRepository by inject()

    override fun onAuthError(error: AuthError): Either<GetNearestBusinessError, List<BusinessModel>> {
        return GetNearestBusinessError.NotAuthenticatedError.left()
    }

    override fun onAuthSuccess(token: String): Observable<Either<GetNearestBusinessError, List<BusinessModel>>> {
        return repository.getNearestBusiness(token)
            .map {
                when(it) {
                    is Either.Right -> {
                        // The inner it is each DTO in the response's data list, shadowing the
                        // outer Either; an empty list yields an empty Right.
                        Either.Right(it.b.data.map { BusinessModel.fromDto(it) })
                    }
                    is Either.Left -> Either.Left(it.a)
                }
            }
    }
}
