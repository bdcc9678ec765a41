/*
 * Handles the result of checking existing visits for a business. A non-empty list is shown as the
 * business detail. An empty list starts a new visit instead. A failure is logged to Crashlytics
 * and reported on the events stream.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.business.ControlMeVisitError
import sk.bradedor.btrfly.domain.models.BusinessModel

class ControlMeVisitResultHandler(private val viewModel: BusinessViewModel) : (Result<ControlMeVisitError, List<BusinessModel>>) -> Unit {
    override fun invoke(result: Result<ControlMeVisitError, List<BusinessModel>>) {
        when (result) {
            is Result.Success -> {
                val users = result.value;
                val controlMe = users.firstOrNull()
                // An empty list falls back to visitBusiness, which starts the visit flow.
                // Otherwise the first entry is posted as the business detail, for example the
                // first of two models.
                if (controlMe == null) {
                    viewModel.visitBusiness()
                } else {
                    viewModel.businessDetailLive.postValue(users.first())
                }
            }
            is Result.Failure -> {
                // The error value is appended to a fixed prefix so the Crashlytics log names the
                // call that failed.
                FirebaseCrashlytics.getInstance().log("Network problem: controlMeVisit " + result.error)
                viewModel.events.value = null
            }
        }
    }
}
