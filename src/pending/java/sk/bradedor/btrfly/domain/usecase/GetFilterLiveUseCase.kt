/*
 * Wraps the auth repository's live filter source as a use case: the outer Either reports a failure
 * to obtain the source, while the inner LiveData carries each filter value or error.
 */
package sk.bradedor.btrfly.domain.usecase

import androidx.lifecycle.LiveData

import arrow.core.Either

import io.reactivex.Observable

import org.koin.standalone.inject

import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class GetFilterLiveUseCase :
    BtrflyUseCase<UseCase.Params, Either<GetFilterError, LiveData<Either<GetFilterError, FilterModel>>>>() {
    /**
     * Resolved lazily through Koin on first access, when build first reads it.
     */
    private val authRepository: AuthRepository by inject()

    override fun build(): Observable<Either<GetFilterError, LiveData<Either<GetFilterError, FilterModel>>>> =
        authRepository.getFilterLiveData()
}
