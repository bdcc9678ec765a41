/*
 * Ticks once a minute until the boost ends, then clears the view model's boostTimer and calls
 * observeBoostStatus to read the status again.
 */
package app.viewmodel

import android.os.CountDownTimer
import org.threeten.bp.ZonedDateTime

class ChatExpiryTimer(
    private val serverClock: ZonedDateTime,
    private val viewModel: BoostViewModel2,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 60000) {
    override fun onFinish() {
        viewModel.boostTimer = null
        viewModel.observeBoostStatus()
    }

    override fun onTick(millisUntilFinished: Long) {
        val current = serverClock.toEpochSecond() - ZonedDateTime.now().toEpochSecond()
        // Progress is the seconds left as a share of one hour, so 1800 s left gives 50.0 here and
        // 30 minutes below.
        viewModel.boostProgress.postValue((current.toDouble() / 3600 * 100).toFloat())
        viewModel.boostCount.postValue((current / 60).toInt())
    }
}
