package app.viewmodel

import android.os.CountDownTimer
import nt.t_2
import pc.a_2

/**
 * Ticks once a minute until millisInFuture runs out, then clears boostTimer and resumes observing
 * the boost status.
 */
class ChatExpiryTimer(
    private val serverClock: t_2,
    private val viewModel: BoostViewModel2,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 60000) {
    override fun onFinish() {
        viewModel.boostTimer = null
        viewModel.observeBoostStatus()
    }

    override fun onTick(millisUntilFinished: Long) {
        val current = serverClock.x() - a_2.h().x()
        // The difference is divided by 3600, so 1800 gives 50 percent.
        viewModel.boostProgress.i((current.toDouble() / 3600 * 100).toFloat())
        // With the same value, 1800 / 60 gives a count of 30.
        viewModel.boostCount.i((current / 60).toInt())
    }
}
