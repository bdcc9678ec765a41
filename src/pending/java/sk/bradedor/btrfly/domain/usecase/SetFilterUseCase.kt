/*
 * Saves a FilterModel through the auth repository and returns that Observable unchanged. It
 * extends BtrflyUseCase rather than the authenticated base, so build() receives no token and maps
 * no auth errors.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.auth.AuthRepository
import sk.bradedor.btrfly.data.repository.auth.SetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel

class SetFilterUseCase : BtrflyUseCase<SetFilterUseCase.Params, Either<SetFilterError, Unit>>() {

    data class Params(val filter: FilterModel) : UseCase.Params()

    /**
     * Koin's inject() is lazy, so the repository is resolved on first access inside build().
     */
    private val authRepository: AuthRepository by inject()

    override fun build(): Observable<Either<SetFilterError, Unit>> {
        return authRepository.setFilter(params.filter)
    }
}
