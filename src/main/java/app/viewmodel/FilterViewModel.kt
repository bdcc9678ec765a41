/*
 * Holds the user's search filter. At construction it asks getFilterUseCase for the saved filter
 * and stores it in filterLiveData on success. On failure it instead runs the inherited userUseCase
 * with a UserFilterResultHandler bound to this view model. filterAppliedEvent is the single-shot
 * event that ApplyFilterResultHandler fires when saving a filter succeeds.
 */
package app.viewmodel

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import app.base.LiveDataUtils
import app.livedata.SingleLiveEvent
import app.observers.PushNotificationViewModel
import result.Result
import app.usecase.GetFilterUseCase
import app.usecase.SetFilterUseCase
import sk.bradedor.btrfly.data.repository.auth.GetFilterError
import sk.bradedor.btrfly.domain.models.FilterModel
import java.util.Locale

class FilterViewModel(application: Application) : PushNotificationViewModel(application) {

    val filterLiveData = MutableLiveData<FilterModel>()
    val filterAppliedEvent = SingleLiveEvent<Any>()
    val getFilterUseCase: GetFilterUseCase = GetFilterUseCase()
    val filterUseCase = SetFilterUseCase()

    init {
        // the geocoder instance is not kept
        Geocoder(getApplication(), Locale.getDefault())
        getFilterUseCase.execute(LiveDataUtils.GetUserRequest()) { result ->
            if (result is Result.Success<*>) {
                val filterModel = result.value as FilterModel
                filterLiveData.value = filterModel
            } else if (result is Result.Failure<*>) {
                val getFilterError = result.error as GetFilterError

                // On failure it falls back to loading the user, and that result goes to
                // UserFilterResultHandler together with this view model.
                userUseCase.execute(LiveDataUtils.GetUserRequest(), UserFilterResultHandler(this))
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    class FilterViewModelFactory(
        private val application: Application,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a FilterViewModel, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FilterViewModel(application) as T
    }
}
