/*
 * Passes the boost repository's ads count through untouched. The Nothing? left type means a Left
 * can only hold null.
 */
package sk.bradedor.btrfly.domain.usecase

import arrow.core.Either
import io.reactivex.Observable
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class GetAdsCountUseCase : BtrflyUseCase<UseCase.Params, Either<Nothing?, Int>>() {

    private val repository: BoostRepository by inject()

    override fun build(): Observable<Either<Nothing?, Int>> {
        return repository.getAdsCount()
    }

}
