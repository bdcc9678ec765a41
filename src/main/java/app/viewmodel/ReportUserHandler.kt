/*
 * Handles a report-user result for UserDetailViewModel and always answers on blockEvents.
 */
package app.viewmodel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import result.Result
import sk.bradedor.btrfly.data.repository.user.ReportUserError

class ReportUserHandler(private val viewModel: UserDetailViewModel) :
    (Result<ReportUserError, Unit>) -> Unit {
    override fun invoke(creteTicketResult: Result<ReportUserError, Unit>) {
        when (creteTicketResult) {
            is Result.Success -> viewModel.blockEvents.value = viewModel.userId
            is Result.Failure -> {
                FirebaseCrashlytics.getInstance()
                    .log("Network problem: reportFakeUser ${creteTicketResult.error}")
                viewModel.events.value = null
                // Null here, against the userId on success, lets blockEvents observers tell the
                // two outcomes apart; events is raised first.
                viewModel.blockEvents.value = null
            }
        }
    }
}
