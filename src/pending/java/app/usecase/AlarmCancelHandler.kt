/*
 * Cancels the alarm aimed at AlarmReceiver once a result succeeds. Either.map runs the block only
 * for a Right, so a Left does nothing. The owner's app serves as the context.
 */
package app.usecase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import applog.AppLog
import arrow.core.Either
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver

internal class AlarmCancelHandler(private val owner: DeleteUserUseCase) : (Either<Any?, Unit>) -> Unit
{
    override fun invoke(result: Either<Any?, Unit>)
    {
        result.map {
            val context = owner.app
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            val intent = Intent(context, AlarmReceiver::class.java)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // AlarmManager.cancel matches alarms by an equal intent and request code, so these
            // must match the ones used when the alarm was set.
            val alarmPendingIntent = PendingIntent.getBroadcast(context, 1, intent, flags)

            alarmManager.cancel(alarmPendingIntent)
            if (AppLog.loggerCount() > 0)
            {
                AppLog.log("ALARM SCHEDULER Canceled alarm scheduler with id: 1", null)
            }
        }
    }

}
