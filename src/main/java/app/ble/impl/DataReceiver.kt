/*
 * Decodes each received value as UTF-8 and passes the string to the StringCallback. MeetConnection
 * uses it for every read, and a null value is ignored.
 */
package app.ble.impl

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import app.dashboard.StringCallback
import timber.log.Timber
import java.nio.charset.StandardCharsets

class DataReceiver(val listener : StringCallback) : DataReceivedCallback {

    override fun onDataReceived(device : BluetoothDevice, data : Data) {
        Timber.d("onDataReceived %s, %s", device, data)

        data.value?.let {
            String(it, StandardCharsets.UTF_8).also {
                Timber.d("onDataReceived userId %s", it)
                listener.onResult(it)
            }
        }
    }
}
