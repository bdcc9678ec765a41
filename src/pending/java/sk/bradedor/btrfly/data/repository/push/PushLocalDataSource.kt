package sk.bradedor.btrfly.data.repository.push

import androidx.lifecycle.LiveData
import app.observers.PushEvent
import result.Outcome
import sk.bradedor.btrfly.domain.models.PushMessageModel

/**
 * In-app push store; results are wrapped in Outcome rather than thrown.
 */
interface PushLocalDataSource {
    fun getPushMessage(): Outcome<LiveData<PushEvent<PushMessageModel>>>
    fun storePushMessage(message: PushMessageModel): Outcome<Nothing>
}
