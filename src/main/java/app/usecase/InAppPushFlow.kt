/*
 * Requests in-app push messages. createRequest returns what the push repository's getInAppPush
 * gives: a result with a string error or a LiveData of single-use events. Koin injects the
 * repository lazily, on first use.
 */
package app.usecase

import androidx.lifecycle.LiveData

import app.base.LiveDataUtils
import app.base.LiveDataUtils.GetUserRequest
import result.Result
import sk.bradedor.btrfly.core.arch.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.push.PushMessageRepository
import sk.bradedor.btrfly.domain.models.PushMessageModel

class InAppPushFlow : LiveDataUtils<GetUserRequest, Result<String, LiveData<Event<PushMessageModel>>>>(),
    KoinComponent {
    override fun createRequest()= pushMessageRepository.getInAppPush()

    private val pushMessageRepository: PushMessageRepository by inject()
}
