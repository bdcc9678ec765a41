/*
 * Holds LiveData for a business list screen and, during construction, runs ControlMeVisitUseCase
 * with a GetUserRequest, handing the outcome to ControlBusinessResultLambda together with this
 * view model. Three use cases are kept as public fields, and onCleared disposes each of them
 * before the superclass cleanup runs. The nested factory builds the view model from the
 * Application alone.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import app.usecase.ControlMeVisitUseCase
import app.base.LiveDataUtils
import app.usecase.NearestBusinessUseCase
import app.usecase.VisitBusinessUseCase
import sk.bradedor.btrfly.domain.models.BusinessModel

class BusinessListViewModel2(application: Application) :
    PushNotificationViewModel(application) {
    val businessesLiveData = MutableLiveData<List<BusinessModel>>()
    val selectedBusiness = MutableLiveData<BusinessModel>()
    val loadingState = MutableLiveData<Boolean>()
    val businessEvents = SingleLiveEvent<Any?>()
    val businessRepository = ControlMeVisitUseCase()
    val userRepository = NearestBusinessUseCase()
    val searchRepository = VisitBusinessUseCase()
    /** The story screen's "in venue" switch: when on, a story is posted for the user's business. */
    val inVenueEnabled = MutableLiveData<Boolean>()

    init {
        // This runs inside init, so the callback may write to this view model before any screen
        // observes it. Every field declared above is already initialized by then.
        businessRepository.execute(LiveDataUtils.GetUserRequest(), ControlBusinessResultLambda(this))
    }

    class BusinessListViewModelFactory(private val application: Application, businessId: String?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BusinessListViewModel2(application) as T
        }
    }

    override fun onCleared() {
        // Disposes the three use cases created here, then lets the superclass clear its own state.
        businessRepository.dispose()
        userRepository.dispose()
        searchRepository.dispose()
        super.onCleared()
    }
}
