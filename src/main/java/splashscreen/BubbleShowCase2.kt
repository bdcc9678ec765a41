/*
 * Implements SplashStart by making the splash_bubble layout the whole content of the activity it
 * was given.
 */
package splashscreen

import android.app.Activity
import sk.simpleoffice.btrfly.app.R

/**
 * The splash for Android versions before 12: shows the logo on the splash background.
 */
class BubbleShowCase2(private val activity: Activity) : SplashStart {

    override fun start() {
        activity.setContentView(R.layout.splash_bubble)
    }
}
