/*
 * Runs UserRepository.suspendAccount with the auth token and emits its Result items as they come.
 * Cancelling the alarm is a side step in doOnNext, and an unauthenticated call fails with Unit.
 */
package app.usecase

import app.base.LiveDataUtils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.getSystemService
import app.base.UseCaseError
import io.reactivex.Observable
import timber.log.Timber
import org.koin.core.component.inject
import result.Result
import sk.bradedor.btrfly.data.repository.user.UserRepository
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver

/**
 * Suspends the account and then cancels the alarm that scheduleAlarm set, with the same request
 * code and extra.
 */
class SuspendAccountUseCase : TokenBoundUseCase<LiveDataUtils.GetUserRequest, Result<Unit, Boolean>>() {

    override val requiresAuth: Boolean = true
    private val userRepository: UserRepository by inject()

    override fun executeWithToken(token: String): Observable<Result<Unit, Boolean>> {
        // The cancel runs for every emitted item, whether it holds Success or Failure.
        return userRepository.suspendAccount(token).doOnNext {
            val alarmManager = app.getSystemService<AlarmManager>()
            val intent = Intent(app, AlarmReceiver::class.java)

            intent.putExtra("id", 1)

            // FLAG_CANCEL_CURRENT replaces any matching PendingIntent with a fresh one.
            // AlarmManager.cancel still removes the alarm, because it matches intents by
            // filterEquals, which compares the receiver component and ignores extras.
            val pending = PendingIntent.getBroadcast(
                app, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // A null AlarmManager skips the cancel quietly.
            alarmManager?.cancel(pending)

            if (Timber.treeCount() > 0) {
                Timber.d("ALARM SCHEDULER Reuested alarm CANCEL with id: 1")
            }
        }
    }

    /**
     * Every authentication error collapses to Failure(Unit), and the UseCaseError is dropped.
     */
    override fun notAuthenticatedResult(error: UseCaseError): Result<Unit, Boolean> {
        return Result.Failure(Unit)
    }

}
