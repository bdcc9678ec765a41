/*
 * Feeds a job lookup result into a ProfileDetailsViewModel. A success posts the list unchecked to
 * jobs, and a failure is logged to Crashlytics with its GetJobError and signalled with a null
 * value on events.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import sk.bradedor.btrfly.data.repository.job.GetJobError

import result.Result

internal class JobsResultHandler(val viewModel: ProfileDetailsViewModel) :
    (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        if (result is Result.Success) {
            val jobs = result.value as List<*>
            viewModel.jobs.postValue(jobs)
        } else if (result is Result.Failure) {
            val error = result.error as GetJobError
            FirebaseCrashlytics.getInstance().log("Network problem: getJobs $error")
            viewModel.events.value = null
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
