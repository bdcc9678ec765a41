/*
 * Plays the haptic click used by the sign-up step buttons.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The click buzz of the sign-up steps: a predefined effect from API 29, a 60 ms pulse before.
 */
fun Vibrator.click() {
    // createPredefined needs API 29, so older devices use the deprecated duration call.
    if (Build.VERSION.SDK_INT >= 29) {
        vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    } else {
        @Suppress("DEPRECATION")
        vibrate(60L)
    }
}
