/*
 * Decides at start-up whether to show an update dialog or to go on initialising, by comparing the
 * installed version code with version data from a repository. watchVersion first drops earlier
 * observers and binds the caller's initApp observer. It then observes the version event and only
 * after that asks the repository to load, so the result finds an observer attached. Each outcome
 * that does not call for an update ends in startInitApp, which fires initApp with true; finishApp
 * fires it with false.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import android.os.Build

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import sk.bradedor.android.core.arch.SingleLiveEvent
import sk.bradedor.btrfly.core.UtilsInstall
import sk.bradedor.btrfly.core.arch.BaseViewModel
import sk.bradedor.btrfly.core.arch.Event
import sk.bradedor.btrfly.core.arch.reobserve
import sk.bradedor.btrfly.data.model.AppVersionModel
import sk.bradedor.btrfly.data.repository.version.VersionRepository
import sk.bradedor.btrfly.ui.dashboard.VersioningFragment

class VersioningViewModel(application: Application) : BaseViewModel(application), KoinComponent {

    private val repository: VersionRepository by inject()
    val version: LiveData<Event<AppVersionModel>> = repository.version

    /**
     * One-shot event holding true from startInitApp or false from finishApp; these two methods are
     * its only writers.
     */
    private val _initApp = SingleLiveEvent<Boolean>()
    val initApp: LiveData<Boolean> get() = _initApp

    fun startInitApp() {
        _initApp.value = true
    }

    fun finishApp() {
        _initApp.value = false
    }

    fun watchVersion(activity: AppCompatActivity, initAppAction: Observer<Boolean>) {
        stopWatchVersion(activity)
        initApp.reobserve(activity, initAppAction)
        version.reobserve(activity) { event ->
            val data = event.contentIfNotHandled
            // Without version data the check is skipped and start-up proceeds.
            if (data == null) {
                startInitApp()
                return@reobserve
            }
            val packageInfo = UtilsInstall.getPackageInfo(activity, activity.packageName)
            if (packageInfo != null && data is AppVersionModel.Data) {
                val versionCodeApp = UtilsInstall.getVersionCode(packageInfo)
                val currentAndroid = Build.VERSION.SDK_INT

                // Example: installed 40, minVersionCode 42, versionCode 45, minOsVersionCode 26 on
                // SDK 24 makes nativeUpdateNeeded true, so the dialog shows. Installed 43 gives
                // only a flexible update, and SDK 24 below 26 suppresses it, so start-up proceeds.
                val nativeUpdateNeeded = versionCodeApp < data.minVersionCode
                val flexibleUpdateAvailable = versionCodeApp < data.versionCode
                val shouldUpdate =
                    (flexibleUpdateAvailable && currentAndroid >= data.minOsVersionCode) || nativeUpdateNeeded
                if (shouldUpdate) {
                    // The fragment receives whether the update is required; initApp is not fired
                    // on this branch.
                    VersioningFragment.newInstance(nativeUpdateNeeded, data)
                        .show(activity.supportFragmentManager)
                } else {
                    startInitApp()
                }
            } else {
                // Missing package info or a version model that is not Data also leads straight to
                // start-up.
                startInitApp()
            }
        }
        // Loading starts only after both observers are bound.
        listenVersion(activity)
    }

    fun listenVersion(activity: AppCompatActivity) {
        repository.loadAppVersion(activity)
    }

    /**
     * Removes only this activity's observers from both streams; watchVersion calls it first, so
     * observers from an earlier call are dropped.
     */
    fun stopWatchVersion(activity: AppCompatActivity) {
        version.removeObservers(activity)
        initApp.removeObservers(activity)
    }
}
