/*
 * Runs the GATT server. It publishes one primary service holding a single readable characteristic
 * whose value is meId's UTF-8 bytes, and keeps one ServerConnection per client device in
 * connections. BluetoothAdvertiser creates, connects and removes those connections from its server
 * callbacks. Each ServerConnection attaches itself to this server through useServer before
 * connecting, and also removes its device's entry when that device disconnects. Server-level log
 * messages are dropped, while connection logs go to Timber.
 */
package app.ble.impl

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.BleServerManager
import no.nordicsemi.android.ble.observer.BondingObserver
import no.nordicsemi.android.ble.observer.ConnectionObserver
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import timber.log.Timber
import java.util.Collections

class GattServerManager(val context: Context, meId : String) : BleServerManager(context) {

    val connections = HashMap<BluetoothDevice, ServerConnection>()
    /**
     * Built once at construction and returned by initializeServer, so the published id stays fixed
     * for this server's lifetime.
     */
    val services = Collections.singletonList(
            BluetoothGattService(
                    BluetoothService.Uuids.serviceUuid,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY
            ).apply {
                // PROPERTY_READ with PERMISSION_READ lets clients read the id but not write it.
                this.addCharacteristic(
                        BluetoothGattCharacteristic(
                                BluetoothService.Uuids.characteristicUuid,
                                BluetoothGattCharacteristic.PROPERTY_READ,
                                BluetoothGattCharacteristic.PERMISSION_READ
                        ).apply { value = meId.toByteArray() }
                )
            }
    )

    override fun initializeServer(): List<BluetoothGattService> = services

    override fun log(priority: Int, message: String) {
        // server log messages are dropped
    }

    /**
     * Declared inner so it can reach this server and its connections map.
     */
    inner class ServerConnection(context : Context) : BleManager(context), ConnectionObserver, BondingObserver {

        // ConnectionObserver and BondingObserver

        override fun onDeviceReady(device : BluetoothDevice) {
            Timber.d("onDeviceReady %s", device)
        }

        override fun onDeviceDisconnected(device : BluetoothDevice, reason : Int) {
            Timber.d("onDeviceDisconnected %s", device)

            // Looks up the entry by device, cancels its queued requests, enqueues a disconnect and
            // removes it, so a dropped client leaves the map.
            with(connections) {
                get(device)?.let {
                    with(it) {
                        cancelQueue()

                        disconnect()
                                .enqueue()
                    }
                }

                remove(device)
            }
        }

        override fun onDeviceFailedToConnect(device : BluetoothDevice, errorCode : Int) {
            Timber.d("onDeviceFailedToConnect %s", device)
        }

        override fun onDeviceConnecting(device: BluetoothDevice) {
            Timber.d("onDeviceConnecting %s", device)
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            Timber.d("onDeviceDisconnecting %s", device)
        }

        override fun onBonded(device: BluetoothDevice) {
            Timber.d("onBonded %s", device)
        }

        override fun onBondingFailed(device: BluetoothDevice) {
            Timber.d("onBondingFailed %s", device)
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            Timber.d("onDeviceConnected %s", device)
        }

        override fun onBondingRequired(device: BluetoothDevice) {
            Timber.d("onBondingRequired %s", device)
        }

        // end of ConnectionObserver and BondingObserver

        override fun getGattCallback() : BleManagerGattCallback = ServerGattCallbacks()

        override fun log(priority : Int, message : String) {
            Timber.log(priority, message)
        }

        private inner class ServerGattCallbacks : BleManagerGattCallback() {

            /**
             * Accepts every peer, since the server side needs no service on the client.
             */
            override fun isRequiredServiceSupported(gatt : BluetoothGatt) : Boolean = true

            override fun onServicesInvalidated() {
                Timber.d("onDeviceDisconnected")
            }

            /**
             * No requests are queued after a client connects.
             */
            override fun initialize() {}
        }

        /**
         * Re-registers this connection with the server before connecting; useServer purges it
         * from the previous server's list first, then the current list gains this connection once.
         */
        fun tryConnect(device : BluetoothDevice) {
            with(this) {
                useServer(this@GattServerManager)

                setConnectionObserver(this@ServerConnection)
                setBondingObserver(this@ServerConnection)

                // Auto-connect lets the request wait until the device is reachable. It allows up
                // to 3 retries 300 ms apart, and failures are ignored.
                connect(device)
                        .useAutoConnect(true)
                        .retry(3, 300)
                        .fail { _, _ -> }
                        .enqueue()
            }
        }

        fun tryDisconnect() {
            // Queued requests are cancelled first so the disconnect does not wait behind them.
            cancelQueue()
            disconnect().enqueue()
        }
    }
}
