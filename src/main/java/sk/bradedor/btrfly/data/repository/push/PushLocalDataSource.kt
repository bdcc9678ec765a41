package sk.bradedor.btrfly.data.repository.push

import androidx.lifecycle.LiveData
import functional.Option
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.domain.models.PushMessageModel

/**
 * In-app push store; results are wrapped in Option rather than thrown.
 */
interface PushLocalDataSource {
    fun getPushMessage(): Option<LiveData<Event<PushMessageModel>>>
    fun storePushMessage(message: PushMessageModel): Option<Nothing>
}
