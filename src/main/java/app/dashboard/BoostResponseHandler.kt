/*
 * Takes each boost state response, labels it with a finished or interrupted status, and stores it
 * on the view model. It starts a countdown timer when an active boost has none yet, and a failed
 * request clears the state.
 */
package app.dashboard

import org.threeten.bp.ZonedDateTime
import result.Result
import sk.bradedor.btrfly.data.repository.boost.ControlMeBoostError
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.domain.models.EStatus

class BoostResponseHandler(private val viewModel: DashboardViewModel) :
    (Result<ControlMeBoostError, BoostResponseModel>) -> Unit {

    override fun invoke(boostResponseResult: Result<ControlMeBoostError, BoostResponseModel>) {
        when (boostResponseResult) {
            is Result.Success -> {
                val value = boostResponseResult.value
                // The response right after the countdown ran out reports success; one that finds
                // the last known running boost gone reports it interrupted. A new result is shown
                // once again.
                val keeper = viewModel.protectionKeeper
                value.status = when {
                    keeper.boostFinished -> EStatus.BoostSuccess
                    viewModel.boostState.value?.isBoostActive() == true && !value.isBoostActive() -> EStatus.BoostFailure
                    else -> null
                }
                // Reset so that only the first response after a countdown counts as a success.
                keeper.boostFinished = false
                if (value.status != null) keeper.boostClosedByUser = false
                // Stored only after the status check, because that check reads the previous state.
                viewModel.boostState.value = value
                // The null check keeps one timer per view model; BoostCountdownTimer.onFinish
                // clears it so that a later response can start a new one.
                if (value.isBoostActive() && viewModel.boostTimer == null) {
                    value.expiration?.let { expiration ->
                        val millisInFuture =
                            (expiration.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) * 1000
                        // The time left is in milliseconds: an expiration 90 s ahead gives 90 *
                        // 1000 = 90000.
                        viewModel.boostTimer = BoostCountdownTimer(
                            expiration,
                            viewModel,
                            millisInFuture,
                        ).apply {
                            start()
                        }
                    }
                }
            }
            is Result.Failure -> {
                viewModel.boostState.value = null
            }
        }
    }
}
