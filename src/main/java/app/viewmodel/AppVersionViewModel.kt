/*
 * Exposes the version stream of an injected VersionRepository, plus a loading flag, to screens
 * built on PushNotificationViewModel.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.observers.PushNotificationViewModel
import app.livedata.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.data.model.AppVersionModel
import sk.bradedor.btrfly.data.repository.version.VersionRepository

class AppVersionViewModel(application: Application) : PushNotificationViewModel(application), KoinComponent {

    val repository: VersionRepository by inject()

    /**
     * Reading repository here resolves the lazy Koin injection during construction, so a
     * VersionRepository definition must be registered before this view model is created.
     */
    val version: LiveData<Event<AppVersionModel>> = repository.version
    val isLoading = SingleLiveEvent<Boolean>()
}
