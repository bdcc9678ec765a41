package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/** Logs the outcome of a topic subscription. */
open class TopicSubscribeListener(private val topic: String) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Timber.d("$topic topic subscribed: ${task.isSuccessful}")
    }
}

/** The device-language topic. */
class LanguageSubscribeListener : TopicSubscribeListener("language")

/** The platform topic. */
class PlatformSubscribeListener : TopicSubscribeListener("platform")

/** The user's country topic. */
class CountrySubscribeListener : TopicSubscribeListener("country")
