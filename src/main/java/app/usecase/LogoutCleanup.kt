/*
 * Runs local cleanup after a logout result. Only on success does it sign out of Firebase Auth,
 * delete the Firebase installation and messaging token, finish every registered activity, and
 * cancel the alarm broadcast. A failure passes its error through and none of these steps run. The
 * owner supplies the application context.
 */
package app.usecase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent

import au.ActivityRegistrar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import result.Result
import sk.bradedor.btrfly.data.repository.auth.LogoutError

import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver
import timber.log.Timber

class LogoutCleanup(private val owner: LogoutUseCase) : Function1<Result<LogoutError, Unit>, Result<LogoutError, Unit>> {
    override operator fun invoke(it: Result<LogoutError, Unit>): Result<LogoutError, Unit> {
        return when (it) {
            is Result.Success -> {
                FirebaseAuth.getInstance().signOut()
                // delete and deleteToken return Tasks that are not awaited, so this method can
                // return before they complete.
                FirebaseInstallations.getInstance().delete()

                FirebaseMessaging.getInstance().deleteToken()
                for (i in 0 until ActivityRegistrar.activities.size) {
                    ActivityRegistrar.activities.elementAt(i).finish()
                }

                // Cancels the pending alarm broadcast
                val context = owner.app
                val alarmManager = context.getSystemService(AlarmManager::class.java)
                // cancel removes only an alarm whose PendingIntent matches this one: request code
                // 1 and an Intent aimed at AlarmReceiver, under Android's intent-matching rules.
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        context,
                        1,
                        Intent(context, AlarmReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                // Logs only when at least one Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d("ALARM SCHEDULER Canceled alarm scheduler with id: 1")
                }
                Result.Success(Unit)
            }
            is Result.Failure -> Result.Failure(it.error)
        }
    }
}
