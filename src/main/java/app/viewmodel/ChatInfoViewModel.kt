/*
 * View model holding four text fields, a single-shot Unit event and a change-password use case.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.usecase.ChangePasswordUseCase

class ChatInfoViewModel(application: Application, state: SavedStateHandle) : PushNotificationViewModel(application) {
    @JvmField
    val disposables3: ChangePasswordUseCase = ChangePasswordUseCase()
    val unitEvent = SingleLiveEvent<Unit>()
    /**
     * Each of the four text fields starts as an empty string, so observers get "" rather than null
     * before any input.
     */
    @JvmField
    val text1 = MutableLiveData<String>("")
    @JvmField
    val text2 = MutableLiveData<String>("")
    @JvmField
    val text3 = MutableLiveData<String>("")
    @JvmField
    val text4 = MutableLiveData<String>("")

    override fun onCleared() {
        super.onCleared()
        // Cancelling here, after the parent's cleanup, keeps the use case from outliving the view
        // model.
        disposables3.cancel()
    }
}
