/*
 * Updates boost progress once a minute until expiration, then clears the boost state and requests
 * it again so that the result can be shown.
 */
package app.dashboard

import android.os.CountDownTimer
import app.base.LiveDataUtils.GetUserRequest
import org.threeten.bp.ZonedDateTime

/**
 * Local countdown timer for calculating boost progress.
 */
class BoostCountdownTimer(
    private val expiration: ZonedDateTime,
    private val viewModel: DashboardViewModel,
    millisInFuture: Long,
) : CountDownTimer(
    /* millisInFuture = */ millisInFuture,
    /* countDownInterval = */ 1000L * 60
) {

    override fun onTick(millisUntilFinished: Long) {
        val millisInFuture = expiration.toEpochSecond() - ZonedDateTime.now().toEpochSecond()
        // Gives the percent of one hour left, counted in seconds: 1800 s left gives 1800 / 3600 *
        // 100 = 50.
        viewModel.boostProgress.value = (millisInFuture / 3600.0 * 100).toFloat()
    }

    override fun onFinish() {
        viewModel.boostTimer = null
        // Set before the request so that its handler reports this boost as a success.
        viewModel.protectionKeeper.boostFinished = true
        viewModel.boostState.value = null
        viewModel.boostFinishedEvent.postValue(null)
        viewModel.boostUseCase.execute(
            GetUserRequest(),
            BoostResponseHandler(
                viewModel = viewModel,
            )
        )
    }
}
