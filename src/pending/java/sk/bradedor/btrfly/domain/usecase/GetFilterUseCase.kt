/*
 * Returns the auth repository's filter stream unchanged, as a use case whose emissions are each
 * either a GetFilterError or a FilterModel, without the LiveData wrapping of the live variant.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class GetFilterUseCase :
    BtrflyUseCase<UseCase.Params, Either<GetFilterError, FilterModel>>() {
    private val authRepository: AuthRepository by inject()

    override fun build(): Observable<Either<GetFilterError, FilterModel>> =
        authRepository.getFilter()
}
