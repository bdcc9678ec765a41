/*
 * Logs the activity's simple class name and the result code with Timber at debug level; the
 * returned Intent is not read.
 */
package app.dashboard

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import sk.bradedor.btrfly.ui.dashboard.MainActivity
import timber.log.Timber

/**
 * Result of the screens MainActivity starts for a result (the own profile, see ProfileOpener).
 * The result carries nothing the dashboard uses; it is only logged.
 */
class ActivityResultHandler(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        Timber.d("%s got result %d", activity.javaClass.simpleName, result.resultCode)
    }
}
