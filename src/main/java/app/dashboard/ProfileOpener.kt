/*
 * Opens UserDetailActivity with my_profile set to true through the activity's
 * activityResultLauncher, so its result reaches the callback that launcher was registered with.
 */
package app.dashboard

import android.content.Intent
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity

class ProfileOpener(val activity: MainActivity): Function0<Unit> {
    override operator fun invoke(): Unit {
        Intent(activity, UserDetailActivity::class.java).apply {
            putExtra("my_profile", true)
        }.also { intent ->
            activity.activityResultLauncher.launch(intent)
        }
        return Unit
    }
}
