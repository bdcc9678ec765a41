/*
 * Callback for a user report request. Success posts the reporter's userId to shareEvents. Failure
 * logs the error to Crashlytics and posts null to both events and shareEvents.
 */
package app.viewmodel

import result.Result
import result.Result.Failure
import result.Result.Success
import sk.bradedor.btrfly.data.repository.user.ReportUserError
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Handles the result of reporting a user as inappropriate.
 */
class ReportUserHandler2(val reporter: UserDetailViewModel) : Function1<Result<*, *>, Unit> {
	override fun invoke(result: Result<*, *>): Unit = when (result) {
		is Success -> {
			reporter.shareEvents.postValue(reporter.userId)
		}
		is Failure -> {
			val error = result.error as ReportUserError
			FirebaseCrashlytics.getInstance().log("Network problem: reportInappropriateUser $error")
			reporter.events.postValue(null)
			// On failure, shareEvents observers get null rather than a user id.
			reporter.shareEvents.postValue(null)
		}
	}
}
