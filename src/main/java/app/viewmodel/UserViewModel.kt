/*
 * Loads the signed-in user at construction and attaches a Firestore snapshot listener to the query
 * of that user's last message, handing updates to ThreadSnapshotListener. userListener keeps the
 * registration, so it can be removed before it is replaced and when the ViewModel is cleared,
 * together with the inherited userUseCase.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatRepository2
import result.Result
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.base.LiveDataUtils
import com.google.firebase.firestore.ListenerRegistration
import sk.bradedor.btrfly.domain.models.UserModel

class UserViewModel(application: Application) : PushNotificationViewModel(application) {
    var userListener: ListenerRegistration? = null
    val countData = MutableLiveData<Int>()
    val countEvent = SingleLiveEvent<Int>()

    init {
        userUseCase.execute(LiveDataUtils.GetUserRequest()
        ) { meResult ->
            when (meResult) {
                is Result.Success -> {
                    val state = meResult.value
                    // Removing any earlier registration first keeps at most one snapshot listener
                    // attached if this callback runs again.
                    userListener?.remove()
                    userListener = ChatRepository2
                        .queryLastMessageByUser(state.id)
                        .addSnapshotListener(ThreadSnapshotListener(this, state.id))

                }
                is Result.Failure -> events.value = null
            }
        }
    }

    /** Loads the signed-in user once and hands it to [listener]; a failure raises the events channel. */
    fun setListener(listener: (UserModel) -> Unit) = userUseCase.execute(LiveDataUtils.GetUserRequest()) {
        if (it is Result.Success) listener(it.value) else events.value = null
    }

    override fun onCleared() {
        // Detaches the Firestore listener so no snapshots reach this ViewModel after it is
        // cleared.
        userListener?.remove()
        userUseCase.dispose()
        super.onCleared()
    }

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UserViewModel(application) as T
    }
}
