/*
 * Handles the business check that follows a visit. Failures are logged to Crashlytics and
 * signalled on events, while a successful list is published along with a flag. An empty list also
 * starts a follow-up request, whose result NearBusinessResultLambda uses to pick a business.
 */
package app.viewmodel

import app.base.LiveDataUtils
import result.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.data.repository.business.ControlMeVisitError
import sk.bradedor.btrfly.domain.models.BusinessModel

class ControlBusinessResultLambda(
        val viewModel: BusinessListViewModel2
) : (Result<ControlMeVisitError, List<BusinessModel>>) -> Unit {

    override fun invoke(result: Result<ControlMeVisitError, List<BusinessModel>>) {
        when (result) {
            is Result.Failure -> {
                val error = result.error
                FirebaseCrashlytics.getInstance().log("Network problem: controlBusiness $error")
                viewModel.events.value = null
            }
            is Result.Success -> {
                val businesses = result.value

                if (businesses.isEmpty()) {
                    val request = LiveDataUtils.GetUserRequest()
                    viewModel.userRepository.execute(request, NearBusinessResultLambda(viewModel))
                }

                viewModel.businessesLiveData.value = businesses
                // True only when at least one business came back: three businesses give true, an
                // empty list gives false.
                viewModel.loadingState.value = businesses.isNotEmpty()
            }
        }
    }
}
