package sk.bradedor.btrfly.data.repository.push

import app.source.CacheSource
import app.source.CacheSource.CachePolicy
import sk.bradedor.btrfly.domain.models.PushMessageModel

class PushMessageRepository(
    private val local: PushLocalDataSource
) : CacheSource() {

    /**
     * MemoryOnly policy: push messages are never fetched remotely, only read from the local
     * source.
     */
    fun getInAppPush() = flow(CachePolicy.MemoryOnly, { local.getPushMessage() })

    /**
     * Storing also goes through flow so callers observe completion the same way as reads.
     */
    fun storeInAppPush(message: PushMessageModel) = flow(CachePolicy.MemoryOnly, { local.storePushMessage(message) })
}
