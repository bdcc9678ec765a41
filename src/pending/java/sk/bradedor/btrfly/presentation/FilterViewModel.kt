/*
 * Loads a stored filter for observers and saves a new one built from raw UI values. loadFilter
 * runs GetFilterUseCase and posts either the stored FilterModel or FilterModel.default() on
 * failure, so filter observers get a value either way. applyFilter packs its arguments into a
 * FilterModel and hands it to SetFilterUseCase. Success fires the payload-free filterSaved event,
 * and failure logs to Crashlytics and fires genericError. Both use cases are created per instance
 * and cleared in onCleared.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import arrow.core.Either
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.FilterModel
import sk.bradedor.btrfly.domain.usecase.GetFilterUseCase
import sk.bradedor.btrfly.domain.usecase.SetFilterUseCase

class FilterViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Read-only view; only this class posts to _filter.
     */
    val filter: LiveData<FilterModel>
        get() = _filter
    /**
     * Carries no meaningful payload, so observers react only to the event firing.
     */
    val filterSaved: LiveData<Any>
        get() = _filterSaved

    private val getFilter = GetFilterUseCase()
    private val setFilter = SetFilterUseCase()

    private val _filter = MutableLiveData<FilterModel>()
    private val _filterSaved = SingleLiveEvent<Any>()

    /**
     * Ignores modelClass and always builds a FilterViewModel, so it is only valid when that class
     * is requested.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilterViewModel(application) as T
        }
    }

    fun loadFilter() {
        // postValue works from any thread, so the thread the callback arrives on does not matter
        // here.
        getFilter.subscribe(UseCase.Params()) {
            when (it) {
                is Either.Left -> {
                    // A load failure is not reported, and the UI just gets the default filter.
                    _filter.postValue(FilterModel.default())
                }
                is Either.Right -> {
                    _filter.postValue(it.b)
                }
            }
        }
    }

    fun applyFilter(
        latLng: LatLng?,
        locationStr: String?,
        progress: Int?,
        progressLeft: Float?,
        progressRight: Float?,
        checked: Boolean
    ) {
        setFilter.subscribe(
            SetFilterUseCase.Params(
                FilterModel(
                    null,
                    latLng,
                    locationStr,
                    progress,
                    checked,
                    progressLeft?.toInt(),
                    progressRight?.toInt()
                )
            )
        ) {
            when (it) {
                is Either.Left -> {
                    // The error value is only logged; the UI gets the generic error with no
                    // detail.
                    FirebaseCrashlytics.getInstance().log("Network problem: applyFilter ${it.a}")
                    genericError.call()
                }
                is Either.Right -> {
                    _filterSaved.call()
                }
            }
        }
    }

    override fun onCleared() {
        // Clears both use cases before the base class tears down.
        getFilter.clear()
        setFilter.clear()
        super.onCleared()
    }
}
