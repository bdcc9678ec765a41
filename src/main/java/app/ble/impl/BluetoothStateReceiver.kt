/*
 * Reads the new adapter state from each Bluetooth state broadcast; on STATE_OFF it stops the
 * advertiser and then reports it unavailable through onAvailableListener.
 */
package app.ble.impl

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Starts the advertiser's server when Bluetooth is turned on and stops it when it is turned off.
 */
class BluetoothStateReceiver(val advertiser: BluetoothAdvertiser) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives ERROR, and transitional states such as turning on or off match no
        // branch and are ignored.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> advertiser.startServer()
            BluetoothAdapter.STATE_OFF -> {
                advertiser.stop()
                advertiser.onAvailableListener.onAvailable(false)
            }
        }
    }
}
