/*
 * Schedules an exact broadcast to AlarmReceiver one hour after the call, waking the device even in
 * idle mode. Request code 1 and extra "id" 1 are the pair SuspendAccountUseCase uses to cancel it.
 */
package app.usecase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import timber.log.Timber
import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver

fun scheduleAlarm(context: Context) {
    val alarmManager = context.getSystemService(AlarmManager::class.java)
    val intent = Intent(context, AlarmReceiver::class.java)

    intent.putExtra("id", 1)

    // Request code 1 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent, so a repeated
    // call moves the single pending alarm instead of adding another.
    val pending = PendingIntent.getBroadcast(
        context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // fires one hour from now
    alarmManager.setExactAndAllowWhileIdle(
        AlarmManager.ELAPSED_REALTIME_WAKEUP,
        SystemClock.elapsedRealtime() + 3_600_000L,
        pending
    )

    if (Timber.treeCount() > 0) {
        Timber.d("ALARM SCHEDULER Set alarm scheduler with id: 1")
    }
}
