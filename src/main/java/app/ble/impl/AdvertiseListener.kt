/*
 * Reports whether LE advertising started to the OnAvailableListener: true on success, and false
 * with the error code logged on failure.
 */
package app.ble.impl

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import sk.bradedor.btrfly.domain.services.backgroundlocation.OnAvailableListener
import timber.log.Timber

class AdvertiseListener(val listener: OnAvailableListener)
    : AdvertiseCallback() {

    override fun onStartFailure(errorCode: Int) {
        listener.onAvailable(false)

        // The check skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            "LE Advertise Failed: $errorCode".let {
                Timber.i(it)
            }
        }
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        listener.onAvailable(true)

        if (Timber.treeCount() > 0) {
            Timber.i("LE Advertise Started.")
        }
    }
}
