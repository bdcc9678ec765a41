/*
 * Ticks once a minute until the boost expiry and publishes the time left, read from the wall
 * clock. On finish, it clears the timer and reloads the boost status.
 */
package app.viewmodel

import android.os.CountDownTimer
import org.threeten.bp.ZonedDateTime

internal class RemainingTimeCountdownTimer(
    private val session: ZonedDateTime,
    private val viewModel: UserDetailViewModel,
    millis: Long,
) : CountDownTimer(millis, 60000) {
    override fun onFinish() {
        viewModel.boostTimer = null
        viewModel.loadBoostStatus()
    }

    override fun onTick(millisUntilFinished: Long) {
        val remainingSeconds = session.toEpochSecond() - ZonedDateTime.now().toEpochSecond()
        viewModel.ratingScore.setValue((remainingSeconds / (60.0 * 60) * 100).toFloat())
        // Whole minutes left, by integer division; for example, 5430 seconds gives 90.
        viewModel.photoIndex.setValue((remainingSeconds / 60).toInt())
    }
}
