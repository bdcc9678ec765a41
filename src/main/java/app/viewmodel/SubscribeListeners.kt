package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/** Logs the outcome of the device-language topic subscription. */
class LanguageSubscribeListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Timber.d("language topic subscribed: ${task.isSuccessful}")
    }
}

/** Logs the outcome of the platform topic subscription. */
class PlatformSubscribeListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Timber.d("platform topic subscribed: ${task.isSuccessful}")
    }
}

/** Logs the outcome of the user's country topic subscription. */
class CountrySubscribeListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Timber.d("country topic subscribed: ${task.isSuccessful}")
    }
}
