package sk.bradedor.btrfly.data.repository.push

import androidx.lifecycle.LiveData
import app.source.CacheSource
import app.source.CacheSource.CachePolicy
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.domain.models.PushMessageModel

class PushMessageRepository(
    private val local: PushLocalDataSource
) : CacheSource() {

    /**
     * MemoryOnly policy: push messages are never fetched remotely, only read from the local
     * source.
     */
    fun getInAppPush() = cache<String, LiveData<Event<PushMessageModel>>>(CachePolicy.MemoryOnly, { local.getPushMessage() })

    /**
     * Storing also goes through cache so callers observe completion the same way as reads.
     */
    fun storeInAppPush(message: PushMessageModel) = cache<String, Nothing>(CachePolicy.MemoryOnly, { local.storePushMessage(message) })
}
