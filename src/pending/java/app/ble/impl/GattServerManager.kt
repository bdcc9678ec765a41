package app.ble.impl

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import bleclient.BleConnection
import bleclient.ConnectRequest
import bleclient.ConnectionServer
import bleclient.DisconnectRequest
import bleobserver.ConnectionEvents
import bleobserver.DeviceSink
import logging.AppLog
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import java.util.Collections

/**
 * Hosts a single read-only characteristic whose value is this user's id bytes.
 */
class GattServerManager(val context: Context, meId : String) : ConnectionServer(context) {

    val connections = HashMap<BluetoothDevice, ServerConnection>()
    val services = Collections.singletonList(
            BluetoothGattService(
                    BluetoothService.Uuids.serviceUuid,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY
            ).apply {
                this.addCharacteristic(
                        BluetoothGattCharacteristic(
                                BluetoothService.Uuids.characteristicUuid,
                                BluetoothGattCharacteristic.PROPERTY_READ,
                                BluetoothGattCharacteristic.PERMISSION_READ
                        ).apply { value = meId.toByteArray() }
                )
            }
    )

    override fun gattServices(): List<BluetoothGattService> = services

    override fun log(message: String) {
        // server log messages are dropped
    }

    /**
     * One instance per client that connects to this server, kept in connections by device.
     */
    inner class ServerConnection(context : Context) : BleConnection(context), DeviceSink, ConnectionEvents {

        // DeviceSink and ConnectionEvents

        override fun onDeviceReady(device : BluetoothDevice) {
            AppLog.debug("onDeviceReady %s", device)
        }

        /**
         * Cancels and disconnects the stored connection for the device before removing it; a
         * missing entry only leads to removal.
         */
        override fun onDeviceDisconnected(device : BluetoothDevice) {
            AppLog.debug("onDeviceDisconnected %s", device)

            with(connections) {
                get(device)?.let {
                    with(it) {
                        cancelRequest()

                        DisconnectRequest()
                                .attach(callbacks)
                                .enqueue()
                    }
                }

                remove(device)
            }
        }

        override fun onDeviceFailedToConnect(device : BluetoothDevice, errorCode : Int) {
            AppLog.debug("onDeviceFailedToConnect %s", device)
        }

        override fun onDeviceConnecting(device: BluetoothDevice) {
            AppLog.debug("onDeviceConnecting %s", device)
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            AppLog.debug("onDeviceDisconnecting %s", device)
        }

        override fun onBonded(device: BluetoothDevice) {
            AppLog.debug("onBonded %s", device)
        }

        override fun onBondingFailed(device: BluetoothDevice) {
            AppLog.debug("onBondingFailed %s", device)
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            AppLog.debug("onDeviceConnected %s", device)
        }

        override fun onBondingRequired(device: BluetoothDevice) {
            AppLog.debug("onBondingRequired %s", device)
        }

        // end of DeviceSink and ConnectionEvents

        override fun createGattCallbacks() : Callbacks = ServerGattCallbacks()

        override fun onError(errorCode : Int, message : String) {
            AppLog.logger.log(message, errorCode)
        }

        inner class ServerGattCallbacks : Callbacks() {

            /**
             * Every client is accepted, since this side only serves its own characteristic.
             */
            override fun isServiceSupported(gatt : BluetoothGatt) : Boolean = true

            override fun onServicesInvalidated() {
                AppLog.debug("onDeviceDisconnected")
            }

            override fun initialize() {}
        }

        /**
         * Re-registers this connection with the server before connecting; the order matters
         * because the previous server's list is purged first, then the current list gains this
         * connection once.
         */
        fun connect(device : BluetoothDevice) {
            with(this) {
                with(this@GattServerManager) {

                    server?.connectionsList?.remove(this@ServerConnection)
                    server = this

                    connectionsList.let {
                        if (!it.contains(this@ServerConnection)) {
                            it.add(this@ServerConnection)
                        }
                    }

                    with(callbacks) {

                        this.server = this@GattServerManager
                        activeConnection = this@ServerConnection
                        this@ServerConnection.connection = this@ServerConnection

                        // Uses auto-connect, unlike the client side, so the link is re-established
                        // whenever the peer is in range; failures are swallowed.
                        ConnectRequest(device)
                                .attach(this)
                                .useAutoConnect(true)
                                .retry(3, 300)
                                .fail { _, _ -> }
                                .enqueue()
                    }
                }
            }
        }
    }
}
