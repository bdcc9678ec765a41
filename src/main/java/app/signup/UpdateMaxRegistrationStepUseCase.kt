/*
 * Records the furthest step the user has reached in sign-up. The stored maximum is read from the
 * repository first. Only when the new step's number is higher is an analytics event logged and the
 * step saved as the new maximum; otherwise success is emitted and nothing is written. As a result,
 * each step's event is logged at most once per stored maximum.
 */
package app.signup

import android.app.Application
import analytics.Analytics
import app.base.LiveDataUtils.GetUserRequest
import result.Result
import app.usecase.KoinUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Observable
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import timber.log.Timber

/**
 * Use case to update max step on SignUp flow
 */

class UpdateMaxRegistrationStepUseCase : KoinUseCase<UpdateMaxRegistrationStepUseCase.Params, Result<Unit, Unit>>() {
    private val repository: SignUpRepository by inject()

    override fun createRequest(): Observable<Result<Unit, Unit>> {
        // flatMap turns the read result into the save Observable, or into an immediate success.
        return repository.getMaxRegistrationStep().flatMap { maxRegistrationStep ->
            val maxStep = when (maxRegistrationStep) {
                is Result.Success -> maxRegistrationStep.value
                is Result.Failure -> null
            }

            // A failed read counts as maximum 0. With a stored maximum of 3, step 5 passes (5 > 3)
            // and is logged and saved, while step 3 or step 2 emits success without writing or
            // logging.
            if (params.step.stepNumber > (maxStep?.stepNumber ?: 0)) {
                with(params) {
                    Analytics.logEvent(
                        context,
                        step.firebaseEventName,
                        null
                    )
                }

                // The debug line is written only when a Timber tree is planted.
                if (Timber.forest().isNotEmpty()) {
                    Timber.d("Firebase Event sent: ${params.step.firebaseEventName}")
                }

                // The emitted Result comes from this save, so a failed save reaches the subscriber
                // as a failure.
                repository.saveMaxRegistrationStep(params.step)
            } else {
                Observable.just(Result.Success(Unit))
            }
        }
    }

    data class Params(
        val step: SignUpSteps,
        val context: Application,
        val firebaseAnalytics: FirebaseAnalytics
    ) : GetUserRequest()
}
