package app.ble.impl

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import availability.OnAvailableListener
import logging.AppLog

/**
 * Reports advertising success or failure as availability to the listener.
 */
class AdvertiseListener(val listener: OnAvailableListener)
    : AdvertiseCallback() {

    override fun onStartFailure(errorCode: Int) {
        listener.onAvailable(false)

        // Logging only happens at levels above 0; the listener is notified regardless.
        if (AppLog.level() > 0) {
            "LE Advertise Failed: $errorCode".let {
                AppLog.logger.info(it)
            }
        }
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        listener.onAvailable(true)

        if (AppLog.level() > 0) {
            AppLog.info("LE Advertise Started.")
        }
    }
}
