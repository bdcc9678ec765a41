/*
 * Returns the ads count straight from the injected BoostRepository. The request argument is not
 * used, and because the error type is Nothing, no Failure can be emitted.
 */
package app.usecase

import app.base.LiveDataUtils.GetUserRequest

import result.Result

import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class GetAdsCountUseCase : KoinUseCase<GetUserRequest, Result<Nothing, Int>>() {

    private val repository: BoostRepository by inject()

    override fun createRequest(): Observable<Result<Nothing, Int>> = repository.getAdsCount()

}
