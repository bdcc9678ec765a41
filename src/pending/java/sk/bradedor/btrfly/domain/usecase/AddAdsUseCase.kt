/*
 * Unauthenticated use case that ignores its params and emits whatever BoostRepository.addAds
 * returns; no token is fetched before the call.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class AddAdsUseCase : BtrflyUseCase<UseCase.Params, Either<Void, Boolean>>() {

    private val repository: BoostRepository by inject()

    override fun build(): Observable<Either<Void, Boolean>> {
        return repository.addAds()
    }
}
