package app.viewmodel

import android.app.Application
import androidx.lifecycle.c0_2
import app.livedata.SingleLiveEvent
import app.observers.BaseChatViewModel
import app.base.LiveDataUtils
import app.usecase.ControlMeBoostUseCase
import app.usecase.InitChatUseCase
import sk.bradedor.btrfly.domain.models.BoostResponseModel

/**
 * Boost state for the chat screen; the boost request starts as soon as the view model is created.
 */
class BoostViewModel(application: Application) : BaseChatViewModel(application) {

    val boostResultLiveData = c0_2<BoostResponseModel>()
    val boostEvent = SingleLiveEvent<BoostResponseModel>()

    private val boostUseCase = ControlMeBoostUseCase()
    private val userUseCase = InitChatUseCase()

    init {
        val boostObserver = BoostObserver(this)

        // Started from init, so each new instance issues one request; the observer keeps a
        // reference to this view model.
        boostUseCase.g(LiveDataUtils.GetUserRequest(), boostObserver)
    }

    override fun onCleared() {
        // Release the use case before the base class clears its own resources.
        boostUseCase.c()
        super.onCleared()
    }


}
