package app.usecase

import au.LiveDataUtils
import au.LiveDataUtils.GetUserRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.domain.models.PushMessageModel

class StoreInAppPushUseCase : LiveDataUtils<StoreInAppPushUseCase.Params, q4.a_2<String, PushMessageModel>>(),
    KoinComponent {
    /**
     * mParams must be a Params set before execute, or the cast fails.
     */
    override fun execute() =
        pushMessageRepository.storeInAppPush((mParams as Params).message)

    private val pushMessageRepository: PushMessageRepository by inject()

    data class Params(val message: PushMessageModel) : GetUserRequest()
}
