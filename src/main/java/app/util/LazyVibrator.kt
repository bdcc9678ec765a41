/*
 * Gives a fragment lazy access to the system vibrator, choosing the service by platform version.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.fragment.app.Fragment

/**
 * The vibrator of the fragment's activity. Lazy so requireActivity() runs only on first use, after
 * the fragment is attached.
 */
fun Fragment.lazyVibrator(): Lazy<Vibrator> = lazy {
    val activity = requireActivity()
    // From Android 12 (API 31) the Vibrator comes from VibratorManager; older versions expose it
    // directly as VIBRATOR_SERVICE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
