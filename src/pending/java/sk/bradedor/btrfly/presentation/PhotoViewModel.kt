/*
 * Tracks whether the user is at a venue and lets them record a visit, exposing results as
 * LiveData. Construction runs ControlMeVisitUseCase at once. An empty answer sets the user as out
 * of venue and starts a nearest-business lookup; a non-empty one sets them in venue. A visit fires
 * a one-shot event and re-runs that check. Each failure is logged to Crashlytics and raised
 * through genericError.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import arrow.core.Either
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.usecase.ControlMeVisitUseCase
import sk.bradedor.btrfly.domain.usecase.GetNearestBusinessUseCase
import sk.bradedor.btrfly.domain.usecase.VisitBusinessUseCase

class PhotoViewModel(application: Application, val businessUUID: String?) : BaseViewModel(application) {

    private val _business = MutableLiveData<List<BusinessModel>>()
    private val _nearest = MutableLiveData<BusinessModel>()
    /**
     * Posted true when the check finds any business and false otherwise; toggleInVenue can also
     * flip it by hand.
     */
    private val _inVenue = MutableLiveData<Boolean>()
    private val _successBusiness = SingleLiveEvent<Unit>()

    private val controlMeVisit = ControlMeVisitUseCase()
    private val nearestBusiness = GetNearestBusinessUseCase()
    private val visitBusiness = VisitBusinessUseCase()

    val business: LiveData<List<BusinessModel>>
        get() = _business

    val nearest: LiveData<BusinessModel>
        get() = _nearest

    val inVenue: LiveData<Boolean>
        get() = _inVenue

    val successBusiness: LiveData<Unit>
        get() = _successBusiness

    init {
        controlBusiness()
    }

    private fun controlBusiness() {
        controlMeVisit.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Right -> {
                    result.b.let {
                        // An empty list starts the nearest lookup and is still posted, so business
                        // emits an empty list and inVenue emits false; a list of two posts the
                        // list and true with no lookup.
                        if (it.isEmpty()) {
                            searchNearBusiness()
                        }
                        _business.postValue(it)
                        _inVenue.postValue(it.isNotEmpty())
                    }
                }
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: controlBusiness $it")
                        genericError.call()
                    }
                }
            }
        }
    }

    private fun searchNearBusiness() {
        nearestBusiness.subscribe(UseCase.Params()) { result ->
            when (result) {
                is Either.Right -> {
                    result.b.let {
                        // Only the first entry is used; an empty result posts nothing, so nearest
                        // keeps its earlier value or stays unset.
                        if (it.isNotEmpty()) {
                            _nearest.postValue(it.first())
                        }
                    }
                }
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: searchNearBusiness $it")
                        genericError.call()
                    }
                }
            }
        }
    }

    fun visitBusiness(business: BusinessModel) {
        visitBusiness.subscribe(VisitBusinessUseCase.Params(business.id)) { result ->
            when (result) {
                is Either.Right -> {
                    result.b.let {
                        _successBusiness.call()
                        // Re-running the check after the event refreshes business and inVenue.
                        controlBusiness()
                    }
                }
                is Either.Left -> {
                    result.a.let {
                        FirebaseCrashlytics.getInstance().log("Network problem: visitBusiness $it")
                        genericError.call()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        controlMeVisit.clear()
        nearestBusiness.clear()
        visitBusiness.clear()
        super.onCleared()
    }

    fun toggleInVenue() {
        // Reads the current value, not any pending post: null or false becomes true, and true
        // becomes false. postValue is delivered later, so two quick calls can read the same old
        // value.
        _inVenue.postValue(_inVenue.value != true)
    }

    class Factory(private val application: Application, private val businessUUID: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds PhotoViewModel from the stored arguments, so
            // the unchecked cast holds only when a PhotoViewModel is requested.
            return PhotoViewModel(application, businessUUID) as T
        }
    }
}
