package app.usecase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.SystemClock
import androidx.core.content.getSystemService
import core.AuthenticationError
import io.reactivex.rxjava3.core.Single
import logging.Logger
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver

/**
 * Suspends the account and then fires the alarm receiver once, straight away, with the same
 * request code and extra that scheduleAlarm uses.
 */
class SuspendAccountUseCase : AuthenticatedUseCase() {

    override val authRequired: Boolean = true
    private val userRepository: UserRepository by inject()
    private val btrflyApp: BtrflyApp by inject()

    override fun execute(token: String): Single<out Result<*, *>> {
        return userRepository.suspendAccount(token).doOnSuccess {
            val alarmManager = btrflyApp.getSystemService<AlarmManager>()
            val intent = Intent(btrflyApp, AlarmReceiver::class.java)

            // Same extra and request code 1 as scheduleAlarm, so both build the same
            // PendingIntent.
            intent.putExtra("id", 1)

            // FLAG_CANCEL_CURRENT drops any existing PendingIntent matching this one before
            // building a new one.
            val pending = PendingIntent.getBroadcast(
                btrflyApp, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // A trigger time of now makes the alarm due at once; a null AlarmManager skips
            // scheduling quietly.
            alarmManager?.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pending)

            if (Logger.outputCount() > 0) {
                Logger.log("ALARM SCHEDULER Reuested alarm CANCEL with id: 1", null)
            }
        }
    }

    override fun mapError(error: AuthenticationError): Result.Failure<*> {
        return Result.Failure(Unit)
    }

}
