/*
 * Reads the install referrer once the client connects. It then logs a single registration_finish
 * analytics event through the sign-up view model, with the referrer's query parameters added to
 * the shared params map. The view model's registrationFinished flag guards the event, so the first
 * handled response logs it and later ones do not. Each of the three handled response codes ends
 * the connection afterwards, and any other code is ignored.
 */
package app.viewmodel

import analytics.Analytics
import android.app.Application

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerListener(private val referrerClient: InstallReferrerClient,
                              private val registrationSink: SignUpViewModel, private val params: MutableMap<String, Any>) : InstallReferrerStateListener {
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    with(registrationSink) {
      when (responseCode) {
        InstallReferrerClient.InstallReferrerResponse.OK -> {
          // Connection established
          referrerClient.installReferrer
          val referrer = referrerClient.installReferrer
          val query = referrer.installReferrer
          // Each part is split on '='. The key keeps its text and only the value loses the utm_
          // prefix: for utm_source=play&utm_medium=cpc the map gets utm_source→play and
          // utm_medium→cpc. A part without '=' maps to itself, since first and last are the same
          // element.
          val parts = query.split("&")
          for (part in parts) {
            val kv = part.split("=")
            params[kv.first()] = kv.last().replace("utm_", "")
          }
          // Only the first response to arrive logs the event, and any later one just ends the
          // connection.
          if(!registrationFinished) {
            registrationFinished = true
            Analytics.logEvent(getApplication<Application>(), "registration_finish", params)
          }
          referrerClient.endConnection()
        }
        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
          // API not available on the current Play Store app
          if(!registrationFinished) {
            registrationFinished = true
            Analytics.logEvent(getApplication<Application>(), "registration_finish", params)
          }
          referrerClient.endConnection()
        }
        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
          // Connection couldn't be established
          if(!registrationFinished) {
            registrationFinished = true
            Analytics.logEvent(getApplication<Application>(), "registration_finish", params)
          }
          referrerClient.endConnection()
        }
      }
    }
  }

  /**
   * A disconnect is not acted on, so no reconnect is attempted.
   */
  override fun onInstallReferrerServiceDisconnected() {
  }
}
