/*
 * Stores one in-app push message. createRequest passes params.message to the push repository's
 * storeInAppPush. Params only wraps that message, and Koin injects the repository lazily.
 */
package app.usecase

import result.Result

import app.base.LiveDataUtils
import app.base.LiveDataUtils.GetUserRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.domain.models.PushMessageModel

class StoreInAppPushUseCase : LiveDataUtils<StoreInAppPushUseCase.Params, Result<String, Nothing>>(),
    KoinComponent {
    override fun createRequest() =
        pushMessageRepository.storeInAppPush(params.message)

    private val pushMessageRepository: PushMessageRepository by inject()

    data class Params(val message: PushMessageModel) : GetUserRequest()
}
