package app.network.auth

import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.ui.splash.SplashActivity.SplashAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Request

/**
 * Logs a 403 logout together with the current activity and the request, then hands the logout over to the app.
 */
class LogoutAction(private val request: Request, private val app: BtrflyApp, private val error: ApiError, private val callback: SplashAction?): () -> Unit {

    override fun invoke() {
        // Log the original request.
        FirebaseCrashlytics.getInstance().log("403 logout: activity: ${app.currentActivity?.componentName}, request: ${request.url}")

        // Only the callback and the error are passed on, and both other arguments stay null.
        app.startSplash(callback, null, null, error)
    }
}
