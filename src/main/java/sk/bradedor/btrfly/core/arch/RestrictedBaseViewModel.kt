/*
 * Gives view models built on BaseViewModel a restrictions LiveData holding the active subscription
 * or null, taken from GetActiveSubscriptionLiveDataUseCase at construction.
 */
package sk.bradedor.btrfly.core.arch

import android.app.Application

import androidx.lifecycle.LiveData

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel
import sk.bradedor.btrfly.domain.usecase.GetActiveSubscriptionLiveDataUseCase

abstract class RestrictedBaseViewModel(application: Application) :
    BaseViewModel(application) {

    val restrictions: LiveData<ActiveSubscriptionModel?> =
        GetActiveSubscriptionLiveDataUseCase().liveData()
}
