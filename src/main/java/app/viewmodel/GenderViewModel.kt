/*
 * View model that loads the current user when it is created, and UserGenderResultHandler posts the
 * user's lookingFor gender on genderLive. The nested factory builds it from an Application for
 * ViewModelProvider.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import app.observers.BaseListingViewModel
import sk.bradedor.btrfly.domain.models.UserModel

class GenderViewModel(application: Application) : BaseListingViewModel(application) {
  val genderLive = SingleLiveEvent<UserModel.Gender>()

  init {
    val params = LiveDataUtils.GetUserRequest()
    getUserUseCase.execute(params, UserGenderResultHandler(this))
  }

  class GenderViewModelFactory(val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // The factory returns a GenderViewModel for any requested class, so the cast is only correct
      // when that type was asked for.
      @Suppress("UNCHECKED_CAST")
      return GenderViewModel(application) as T
    }
  }
}
