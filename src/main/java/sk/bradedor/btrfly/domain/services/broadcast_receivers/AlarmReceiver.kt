/*
 * Shows a boost-expiration reminder when an alarm broadcast with id 1 arrives. Unless the app
 * reports it is in the foreground, it posts a high-priority system notification that opens the
 * splash screen with a settings flag. In the foreground it hands a BoostExpiration push model to
 * StoreInAppPushUseCase instead. Any other id is ignored.
 */
package sk.bradedor.btrfly.domain.services.broadcast_receivers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R
import app.usecase.StoreInAppPushUseCase
import app.util.AppUtils
import timber.log.Timber

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (Timber.treeCount() > 0) Timber.d("ALARM SCHEDULER Alarm triggered!")

        val extras = intent?.extras
        // Bundle.getInt returns 0 for a missing key, so an intent with extras but no id yields 0
        // and lands in the empty else branch. Only a null intent or null extras give null.
        val scheduleId: Int? = if (intent == null || extras == null) null else extras.getInt("id")

        when (scheduleId) {
            // Boost expiration alarm
            1 -> {
                if (context == null) return

                val useCase = StoreInAppPushUseCase()
                val mainApp = context.applicationContext as? BtrflyApp

                // True both when inBackground is true and when the application is not a BtrflyApp
                // (mainApp null). The system notification is therefore the default, and the in-app
                // path runs only when the app reports it is in the foreground.
                if (mainApp?.inBackground != false) {
                    val intent = Intent(context, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("go_to_settings_from_boost_expiration_notification", true)
                    val pendingIntent =
                        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val title = context.getString(R.string.boost_expiration_notification_title)
                    // One of the two content strings is picked at random on each alarm.
                    val contentText = AppUtils.listOfValues(
                        context.getString(R.string.boost_expiration_notification_content1),
                        context.getString(R.string.boost_expiration_notification_content2)
                    ).random() as String

                    val notificationBuilder = NotificationCompat.Builder(context, "BOOST_NOTIFICATION")

                    notificationBuilder
                        .setContentTitle(title)
                        .setContentText(contentText)

                    notificationBuilder.setSmallIcon(R.drawable.ic_logo)
                    notificationBuilder.setContentIntent(pendingIntent)
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                    notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.setAutoCancel(true)

                    val notification = notificationBuilder.build()
                    notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android O and later the channel must exist before notify. Creating it
                        // again with the same id on each alarm is allowed.
                        val channel = NotificationChannel(
                            "BOOST_NOTIFICATION",
                            context.getString(R.string.channel_boost_name),
                            NotificationManager.IMPORTANCE_HIGH
                        )

                        notificationManager?.createNotificationChannel(channel)
                    }

                    // Fixed id 23 means a newer boost notification replaces one still showing. It
                    // stays apart from the id 24 used for custom pushes.
                    notificationManager?.notify(23, notification)
                } else {
                    val params = StoreInAppPushUseCase.Params(
                        PushMessageModel.BoostExpiration
                    )

                    // The callback is empty, so the outcome of storing the in-app push is not
                    // acted on.
                    useCase.execute(params) {}
                }
            }
            else -> {}
        }
    }
}
