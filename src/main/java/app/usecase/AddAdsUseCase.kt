/*
 * Asks the boost repository to add ads, passing no token or parameters; because the Result's error
 * type is Nothing, only a Boolean success is typed.
 */
package app.usecase

import app.base.LiveDataUtils
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.boost.BoostRepository

class AddAdsUseCase : KoinUseCase<LiveDataUtils.GetUserRequest, Result<Nothing, Boolean>>() {

    private val repository: BoostRepository by inject()

    override fun createRequest() = repository.addAds()
}
