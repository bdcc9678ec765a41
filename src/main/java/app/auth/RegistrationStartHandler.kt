/*
 * Reports a registration_start analytics event when the sign-up steps lookup comes back empty. A
 * failed lookup is mapped to null, so it counts the same as having no steps and also produces the
 * event.
 */
package app.auth

import analytics.Analytics
import android.app.Application
import result.Result
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps

class RegistrationStartHandler(val provider: String?,
                               val viewModel: SocialSignInViewModel
) : (Result<Unit, SignUpSteps?>) -> Unit {
    override fun invoke(result: Result<Unit, SignUpSteps?>) {
        val response = when (result) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }

        // Only report the start when no sign-up steps exist yet
        if (response == null) {
            val bundle = mapOf<String, String>().toMutableMap()
            // A null provider leaves the bundle empty, so the event is still logged, just without
            // the provider key.
            if (provider != null) {
                bundle["provider"] = provider
            }
            Analytics.logEvent(
                viewModel.getApplication<Application>(),
                "registration_start",
                bundle
            )
        }
    }
}
