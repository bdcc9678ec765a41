/*
 * Holds an UnsuspendAccountUseCase, exposed as storyRepository, and loading and error events that
 * carry no payload; the use case is disposed once the view model is cleared.
 */
package app.viewmodel

import android.app.Application
import app.observers.PushNotificationViewModel
import app.usecase.UnsuspendAccountUseCase
import app.livedata.SingleLiveEvent

class StoryViewModel2(application: Application) : PushNotificationViewModel(application) {

    val storyRepository = UnsuspendAccountUseCase()
    val loadingEvent = SingleLiveEvent<Nothing>()
    val errorEvent = SingleLiveEvent<Nothing>()

    override fun onCleared() {
        super.onCleared()
        storyRepository.dispose()
    }
}
