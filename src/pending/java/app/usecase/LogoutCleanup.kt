package app.usecase

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent

import au.ActivityRegistrar
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

import sk.bradedor.btrfly.domain.services.broadcast_receivers.AlarmReceiver

class LogoutCleanup(private val owner: LogoutUseCase) : Function1<q4.a_2<*, *>, q4.a_2<Any?, Unit>> {
    override operator fun invoke(it: q4.a_2<*, *>): q4.a_2<Any?, Unit> {
        // Cleanup runs only after a successful logout, and a failure is passed on with its value
        // intact.
        return when (it) {
            is q4.a_2.b_2 -> {
                FirebaseAuth.getInstance().signOut()
                val installations = eg.f_2.e().c(ui.f_2::class.java) as ui.e_2
                Tasks.call(installations.h, ui.d_2(installations))

                FirebaseMessaging.d().b()
                // Finishing every registered activity leaves no screen from the old session open.
                for (i in 0 until ActivityRegistrar.activities.size) {
                    ActivityRegistrar.activities.elementAt(i).finish()
                }

                // Cancels the pending alarm broadcast
                val context = owner.app.value
                val alarmManager = context.getSystemService(AlarmManager::class.java)
                // Request code 1 and the same receiver intent must match the ones used when
                // scheduling, or the alarm is not found and stays set.
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        context,
                        1,
                        Intent(context, AlarmReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                // The message is logged only when the log level check allows it.
                if (rw.a_2.g() > 0) {
                    rw.a_2.a("ALARM SCHEDULER Canceled alarm scheduler with id: 1", null)
                }
                q4.a_2.b_2(Unit)
            }
            is q4.a_2.a_3 -> q4.a_2.a_3(it.a)
        }
    }
}
