/*
 * Implements SplashStart with the platform SplashScreen API. start only sets an exit listener, and
 * that listener removes the splash view at once, so no exit animation is played.
 */
package splashscreen

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The platform splash screen of Android 12 and newer: the system already shows it for the
 * launcher activity; start() removes it when the app's first frame is ready.
 */
@RequiresApi(Build.VERSION_CODES.S)
class SplashScreenApi31(private val activity: Activity) : SplashStart {

    override fun start() {
        activity.splashScreen.setOnExitAnimationListener { view ->
            view.remove()
        }
    }
}
