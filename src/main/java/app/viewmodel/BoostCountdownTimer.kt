package app.viewmodel

import android.os.CountDownTimer
import org.threeten.bp.ZonedDateTime

internal class BoostCountdownTimer(
    private val session: ZonedDateTime,
    private val viewModel: StoryFeedViewModel,
    millis: Long,
) : CountDownTimer(millis, 60000) {
    override fun onFinish() {
        // Clearing the timer reference before observing again lets observeBoost start a fresh
        // timer.
        viewModel.feedTimer = null
        viewModel.observeBoost()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Uses the seconds left until the expiration and ignores millisUntilFinished; e.g. 1800
        // seconds left give 1800 / 3600 * 100 = 50.
        val remainingHours = (session.toEpochSecond() - ZonedDateTime.now().toEpochSecond()) / (60.0 * 60) * 100
        viewModel.progressLive.setValue(remainingHours.toFloat())
    }
}
