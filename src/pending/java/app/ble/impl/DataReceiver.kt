package app.ble.impl

import android.bluetooth.BluetoothDevice
import blecallback.DataReceivedCallback
import bledata.ReceivedData
import app.dashboard.StringCallback
import logging.AppLog
import java.nio.charset.StandardCharsets

class DataReceiver(val listener : StringCallback) : DataReceivedCallback {

    /**
     * A null payload is ignored; bytes are decoded as UTF-8 and passed to the listener unchanged.
     */
    override fun onDataReceived(device : BluetoothDevice, data : ReceivedData) {
        AppLog.debug("onDataReceived %s, %s", device, data)

        data.value?.let {
            String(it, StandardCharsets.UTF_8).also {
                AppLog.debug("onDataReceived userId %s", it)
                listener.onResult(it)
            }
        }
    }
}
