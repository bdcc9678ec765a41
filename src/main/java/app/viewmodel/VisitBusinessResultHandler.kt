/*
 * Handles the visit-business result. Success reloads the business before firing a navigation
 * event. Failure logs the error to Crashlytics with a "visitBusiness" prefix and fires the general
 * events stream.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.business.VisitBusinessError

class VisitBusinessResultHandler(private val viewModel: BusinessViewModel) : (Result<VisitBusinessError, Unit>) -> Unit {
    override fun invoke(result: Result<VisitBusinessError, Unit>) {
        when (result) {
            is Result.Success -> {
                viewModel.loadBusiness()
                viewModel.navigationEvents.value = null
            }
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance().log("Network problem: visitBusiness " + result.error)
                viewModel.events.value = null
            }
        }
    }
}
