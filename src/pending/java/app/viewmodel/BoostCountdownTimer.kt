package app.viewmodel

import android.os.CountDownTimer
import nt.ChatClock
import pc.TimeSource

internal class BoostCountdownTimer(
    private val session: ChatClock,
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
        // Mixes the two clocks' now() values and ignores millisUntilFinished; e.g. a difference of
        // 1800 gives 1800 / 3600 * 100 = 50.
        val remainingHours = (session.now() - TimeSource.getInstance().now()) / (60.0 * 60) * 100
        viewModel.progressLive.setValue(remainingHours.toFloat())
    }
}
