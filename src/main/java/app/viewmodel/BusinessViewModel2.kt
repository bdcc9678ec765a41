/*
 * View model that owns a suspend-account use case and two single-shot events. The use case lives
 * as long as the view model and is disposed in onCleared.
 */
package app.viewmodel

import android.app.Application
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.usecase.SuspendAccountUseCase

class BusinessViewModel2(application: Application) : PushNotificationViewModel(application) {
    @JvmField
    val disposables4: SuspendAccountUseCase = SuspendAccountUseCase()
    val resultEvent = SingleLiveEvent<Any>()
    @JvmField
    val errorEvent: SingleLiveEvent<Any> = SingleLiveEvent<Any>()

    override fun onCleared() {
        super.onCleared()
        // Runs after the parent's cleanup, so the use case is released last.
        this.disposables4.dispose()
    }
}
