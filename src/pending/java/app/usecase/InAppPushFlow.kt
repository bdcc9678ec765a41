package app.usecase

import androidx.lifecycle.LiveData

import au.LiveDataUtils
import au.LiveDataUtils.GetUserRequest
import app.observers.PushEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.domain.models.PushMessageModel

class InAppPushFlow : LiveDataUtils<GetUserRequest, q4.a_2<String, LiveData<PushEvent<PushMessageModel>>>>(),
    KoinComponent {
    /**
     * The request parameters are unused, and the repository supplies the push LiveData directly.
     */
    override fun execute()= pushMessageRepository.getInAppPush()

    private val pushMessageRepository: PushMessageRepository by inject()
}
