package sk.bradedor.btrfly.data.repository.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.observers.PushEvent
import result.Done
import result.LiveOutcome
import result.Outcome
import sk.bradedor.btrfly.domain.models.PushMessageModel

class PushMessageMemoryDataSource : PushLocalDataSource {

    /**
     * Holds only the latest message; each store replaces the previous value.
     */
    private val messageLiveData = MutableLiveData<PushEvent<PushMessageModel>>()

    override fun getPushMessage(): Outcome<LiveData<PushEvent<PushMessageModel>>> {
        return LiveOutcome(messageLiveData)
    }

    override fun storePushMessage(message: PushMessageModel): Outcome<Nothing> {
        // Setting value must happen on the main thread; wrapping in PushEvent lets observers tell
        // a new delivery from a re-emitted one.
        messageLiveData.value = PushEvent(message)
        return Done
    }
}
