/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is parsed into a
 * PushMessageModel. A Custom message that arrives while the app is not in the foreground may be
 * filtered by distance from a target point; if it passes, it is shown as a system notification,
 * and either way the method then returns. Every other parsed message, including a Custom one
 * received in the foreground, is handed to StoreInAppPushUseCase. When the token rotates, the
 * current user is loaded and the device is registered with both the new and the previously saved
 * token, and the new token is saved only after registration reports back.
 */
package sk.bradedor.btrfly.domain.services.messaging

import android.Manifest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import app.base.LiveDataUtils
import app.chat.ChatRepository2
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import functional.Some
import result.Result
import app.observers.PushNotificationViewModel.RadiusCheck
import org.koin.android.ext.android.inject
import sk.bradedor.btrfly.data.repository.auth.AuthLocalDataSource
import sk.bradedor.btrfly.domain.models.PushMessageModel
import sk.bradedor.btrfly.ui.splash.SplashActivity
import sk.simpleoffice.btrfly.app.R
import app.tasks.ImmutableCancellationToken
import app.usecase.GetUserUseCase2
import app.usecase.StoreInAppPushUseCase

class BtrflyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin-injected store that keeps the last FCM token; it is read and written in onNewToken.
     */
    private val authDataSource: AuthLocalDataSource by inject()
    /**
     * A single instance is reused by every message for the blocking user lookup.
     */
    private val userUseCase = GetUserUseCase2()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Messages that PushMessageModel cannot parse are dropped without being stored.
        val pushMessage = PushMessageModel.from(message) ?: return

        when (pushMessage) {
            is PushMessageModel.Custom -> {
                // The app counts as foreground only when the screen is unlocked and its process has foreground importance
                val keyguardManager =
                    baseContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                var isForeground = false
                if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                    val myPid = android.os.Process.myPid()
                    val activityManager =
                        baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // runningAppProcesses may be null or omit this pid; either case leaves
                    // isForeground false.
                    val runningProcess = activityManager.runningAppProcesses?.firstOrNull { it.pid == myPid }
                    if (runningProcess != null) {
                        if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            isForeground = true
                        }
                    }
                }
                if (!isForeground) {
                    // Distance filtering applies only when latitude, longitude and radius are all
                    // present. A message lacking any of them always passes.
                    val withinRadius = if (pushMessage.longitude != null && pushMessage.latitude != null && pushMessage.radius != null) {
                        // blockingFirst holds the current thread until the use case emits. A
                        // failure yields a null user, so no stored coordinates are available as a
                        // fallback.
                        val user = when (val result = userUseCase.run(LiveDataUtils.GetUserRequest()).blockingFirst()) {
                            is Result.Success -> result.value
                            is Result.Failure -> {
                                val error = result.error
                                null
                            }
                        }

                        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(baseContext)
                        if (ActivityCompat.checkSelfPermission(baseContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(baseContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // Stored coordinates are read with the first element as longitude and
                            // the last as latitude.
                            val latitude = user?.location?.coordinates?.last()
                            val longitude = user?.location?.coordinates?.first()
                            RadiusCheck.isWithinRadius(latitude, longitude, pushMessage)
                        }

                        // Tasks.await blocks until the task completes and throws if it has failed. Any
                        // exception becomes null, which falls back to the stored coordinates.
                        val location = try {
                            Tasks.await(
                                fusedLocationProviderClient.getCurrentLocation(
                                    105,
                                    ImmutableCancellationToken()
                                )
                            )
                        } catch (ex: Exception) {
                            null
                        }

                        // A fresh fix wins. The stored user coordinates are used only when no
                        // location was obtained, for example when getCurrentLocation resolved to
                        // null or threw.
                        val latitude = location?.latitude ?: user?.location?.coordinates?.last()
                        val longitude = location?.longitude ?: user?.location?.coordinates?.first()

                        RadiusCheck.isWithinRadius(latitude, longitude, pushMessage)
                    } else true

                    // A message outside the radius is neither shown nor stored, because the return
                    // below runs in both cases.
                    if (withinRadius) {
                        // With a link, the notification opens it through ACTION_VIEW. Without one,
                        // it restarts the app from SplashActivity in a cleared task.
                        val intent = if (pushMessage.link != null) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(pushMessage.link)
                            intent
                        }
                        else {
                            val intent = Intent(baseContext, SplashActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent
                        }

                        // Request code 0 with FLAG_UPDATE_CURRENT lets a matching existing
                        // PendingIntent be reused with its extras replaced.
                        val pendingIntent =
                            PendingIntent.getActivity(baseContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        val title = pushMessage.title
                        val contentText = pushMessage.body

                        val notificationBuilder = NotificationCompat.Builder(baseContext, "CUSTOM_NOTIFICATION")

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
                        val notificationManager = baseContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(
                                "CUSTOM_NOTIFICATION",
                                getString(R.string.channel_custom_name),
                                NotificationManager.IMPORTANCE_HIGH
                            )

                            notificationManager?.createNotificationChannel(channel)
                        }

                        // Fixed id 24 means a newer custom notification replaces one still
                        // showing. It stays separate from the boost id 23.
                        notificationManager?.notify(24, notification)
                    }
                    return
                }
            }
            else -> {}
        }

        // Reached for every non-Custom message and for Custom messages while the app is in the
        // foreground.
        val useCase = StoreInAppPushUseCase()

        useCase.execute(
            StoreInAppPushUseCase.Params(pushMessage)
        ) { result ->
            when (result) {
                is Result.Success -> {
                    val entity = result.value

                    print("")
                }
                is Result.Failure -> {
                    val error = result.error
                }
            }
            // Each message creates its own use case, which is disposed once the result arrives.
            useCase.dispose()
        }
    }

    override fun onNewToken(fcmToken: String) {
        super.onNewToken(fcmToken)

        val useCase = GetUserUseCase2()

        // The token can only be registered once the user's fbUid and name are known. On failure
        // nothing is registered or saved.
        useCase.execute(LiveDataUtils.GetUserRequest()) { result ->
            when (result) {
                is Result.Success -> {
                    val userEntity = result.value

                    // The previous token is passed only when one is stored (Some), otherwise null.
                    // Saving the new token inside the completion callback makes it the previous
                    // token on the next rotation.
                    ChatRepository2.registerUserDevice(userEntity.fbUid, userEntity.name, fcmToken, (authDataSource.getFcmToken() as? Some)?.value, false) {
                        authDataSource.putFcmToken(fcmToken)
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                }
            }
            // Disposed after the single result, so each token change uses and releases its own use
            // case.
            useCase.dispose()
        }
    }
}
