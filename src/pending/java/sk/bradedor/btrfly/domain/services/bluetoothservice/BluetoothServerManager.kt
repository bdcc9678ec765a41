/*
 * Runs a GATT server that offers one service with one read-only characteristic holding meId, for
 * the remote client manager to read. For each device passed to connect, it stores a
 * ServerConnection in a map; each one is a BleManager tied to this server through useServer. When
 * a ServerConnection's device disconnects, it calls the outer disconnect, which sends a disconnect
 * and drops the connection from the map. closeAndClear does the same for every connection and then
 * closes the server. The connection needs no services from the remote, so its GattCallback accepts
 * any device.
 */
package sk.bradedor.btrfly.domain.services.bluetoothservice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import java.util.Collections
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.BleServerManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.observer.BondingObserver
import no.nordicsemi.android.ble.observer.ConnectionObserver
import timber.log.Timber

class BluetoothServerManager(val context: Context, meId: String) : BleServerManager(context) {

    private val serverConnections = HashMap<BluetoothDevice, ServerConnection>()

    /**
     * Built once at construction, so the served value stays the meId given to the constructor; the
     * characteristic only allows reads.
     */
    private val services: List<BluetoothGattService> = Collections.singletonList(
        service(
            BluetoothService.BluetoothUuid.serviceUUID,
            characteristic(
                BluetoothService.BluetoothUuid.charUUID,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ,
                Data.from(meId)
            )
        )
    )

    override fun initializeServer(): List<BluetoothGattService> {
        return services
    }

    /**
     * An existing connection is only reconnected when it is not connected. A new connection is
     * stored after its connect has been queued.
     */
    fun connect(device: BluetoothDevice) {
        val connection = serverConnections[device]
        if (null == connection) {
            val sc = ServerConnection(context)
            sc.tryConnect(device)
            serverConnections[device] = sc
        } else {
            if (!connection.isConnected) {
                connection.tryConnect(device)
            }
        }
    }

    /**
     * For an unknown device, nothing is disconnected and the removal finds no entry.
     */
    fun disconnect(device: BluetoothDevice) {
        serverConnections[device]?.tryDisconnect()
        serverConnections.remove(device)
    }

    /**
     * Every stored connection gets a disconnect request before the map is emptied, and only then
     * is the server itself closed.
     */
    fun closeAndClear() {
        serverConnections.forEach { (_, sc) ->
            sc.tryDisconnect()
        }
        serverConnections.clear()
        close()
    }

    override fun log(priority: Int, message: String) {
        // Server logs are ignored.
    }

    inner class ServerConnection(context: Context) : BleManager(context),
        ConnectionObserver, BondingObserver {

        /**
         * Holds the callback most recently returned by getGattCallback, which makes a new one on
         * each call.
         */
        private var gattCallback: GattCallback? = null
        override fun getGattCallback(): BleManagerGattCallback {
            val callback = GattCallback()
            gattCallback = callback
            return callback
        }

        /**
         * useServer and both observers are set before connect is queued, so this attempt is tied
         * to the server and its events reach the handlers below. It uses auto-connect with up to 3
         * retries spaced 300 ms apart.
         */
        fun tryConnect(device: BluetoothDevice) {
            useServer(this@BluetoothServerManager)
            setConnectionObserver(this)
            setBondingObserver(this)
            connect(device)
                .useAutoConnect(true)
                .retry(3, 300)
                .done { Timber.d("Server connection initiated %s", it) }
                .enqueue()
        }

        fun tryDisconnect() {
            cancelQueue()
            disconnect().enqueue()
        }

        override fun log(priority: Int, message: String) {
            Timber.log(priority, message)
        }

        override fun onDeviceConnecting(device: BluetoothDevice) {
            Timber.d("onDeviceConnecting %s", device)
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            Timber.d("onDeviceConnected %s", device)
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            Timber.d("onDeviceFailedToConnect %s", device)
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            Timber.d("onDeviceReady %s", device)
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            Timber.d("onDeviceDisconnecting %s", device)
        }

        /**
         * Goes through the outer disconnect so the map entry is removed, and a later connect for
         * this device builds a new ServerConnection.
         */
        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            Timber.d("onDeviceDisconnected %s", device)
            this@BluetoothServerManager.disconnect(device)
        }

        override fun onBondingRequired(device: BluetoothDevice) {
            Timber.d("onBondingRequired %s", device)
        }

        override fun onBonded(device: BluetoothDevice) {
            Timber.d("onBonded %s", device)
        }

        override fun onBondingFailed(device: BluetoothDevice) {
            Timber.d("onBondingFailed %s", device)
        }

        /**
         * BluetoothGatt callbacks for connection/disconnection, service discovery, receiving indication, etc
         */
        private inner class GattCallback : BleManagerGattCallback() {

            override fun initialize() {
                super.initialize()
            }

            override fun onDeviceDisconnected() {
                    Timber.d("onDeviceDisconnected")
            }

            /**
             * Always returns true, as the server has no required services to discover.
             */
            override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
                return true
            }
        }
    }
}
