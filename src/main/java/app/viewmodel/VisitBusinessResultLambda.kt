/*
 * Handles the result of visiting a business, the first step of a chain continued by
 * ControlBusinessResultLambda and NearBusinessResultLambda. Failures are logged to Crashlytics and
 * signalled on events. Success signals businessEvents, then starts the business check.
 */
package app.viewmodel

import app.base.LiveDataUtils
import result.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.data.repository.business.VisitBusinessError

class VisitBusinessResultLambda(
        val viewModel: BusinessListViewModel2
) : (Result<VisitBusinessError, Unit>) -> Unit {

    override fun invoke(result: Result<VisitBusinessError, Unit>) {
        when (result) {
            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: visitBusiness $error")
                viewModel.events.value = null
            }
            is Result.Success -> {
                val unit = result.value
                viewModel.businessEvents.value = null

                val request = LiveDataUtils.GetUserRequest()
                // A new ControlBusinessResultLambda, bound to the same view model, receives the
                // result of the check.
                viewModel.businessRepository.execute(request, ControlBusinessResultLambda(viewModel))
            }
        }
    }
}
