package sk.bradedor.btrfly.data.repository.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import functional.None
import functional.Option
import functional.Some
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.domain.models.PushMessageModel

class PushMessageMemoryDataSource : PushLocalDataSource {

    /**
     * Holds only the latest message; each store replaces the previous value.
     */
    private val messageLiveData = MutableLiveData<Event<PushMessageModel>>()

    override fun getPushMessage(): Option<LiveData<Event<PushMessageModel>>> {
        return Some(messageLiveData)
    }

    override fun storePushMessage(message: PushMessageModel): Option<Nothing> {
        // Posted: the use cases store from their io thread; wrapping in Event lets observers tell
        // a new delivery from a re-emitted one.
        messageLiveData.postValue(Event(message))
        return None
    }
}
