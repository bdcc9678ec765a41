/*
 * Starts a single ControlMeBoostUseCase request when created and hands its result to
 * BoostObserver, which receives this view model. Results are exposed through boostResultLiveData,
 * boostEvent and initChatError, and the use case is disposed before the base chat cleanup.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleLiveEvent
import app.observers.BaseChatViewModel
import app.base.LiveDataUtils
import app.usecase.ControlMeBoostUseCase
import sk.bradedor.btrfly.data.repository.chat.InitChatError
import sk.bradedor.btrfly.domain.models.BoostResponseModel

class BoostViewModel(application: Application) : BaseChatViewModel(application) {

    val boostResultLiveData = MutableLiveData<BoostResponseModel>()
    val boostEvent = SingleLiveEvent<BoostResponseModel>()
    val initChatError = SingleLiveEvent<InitChatError>()

    private val boostUseCase = ControlMeBoostUseCase()

    init {
        val boostObserver = BoostObserver(this)

        boostUseCase.execute(LiveDataUtils.GetUserRequest(), boostObserver)
    }

    override fun onCleared() {
        boostUseCase.dispose()
        super.onCleared()
    }


}
