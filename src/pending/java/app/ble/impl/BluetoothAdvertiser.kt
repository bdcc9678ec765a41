package app.ble.impl

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.IntentFilter
import bleclient.DisconnectRequest
import bleobserver.ServerListener
import logging.AppLog
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService

/**
 * Runs the GATT server and advertises the service UUID so peers scanning for it can connect.
 */
class BluetoothAdvertiser(
    val context: Application,
    val meId : String,
    val onAvailableListener: BluetoothService.Listener
) : ServerListener {

    var advertiseCallback: AdvertiseListener? = null
    var advertiser: BluetoothLeAdvertiser? = null
    var gattServer: GattServerManager? = null

    val receiver = BluetoothStateReceiver(this)

    // ServerListener

    override fun onDeviceConnectedToServer(device: BluetoothDevice) {
        AppLog.debug("onDeviceConnectedToServer %s", device)

        // Nothing happens if the server has not been started.
        gattServer?.let { server ->

            with(server.connections) {
                get(device).let {
                    // An existing but disconnected connection is reused and reconnected rather
                    // than replaced.
                    if (it == null) {
                        app.ble.impl.ServerConnection(server.context).apply {
                            connect(device)

                            put(device, this)
                        }
                    } else {
                        with(it.callbacks) {
                            if (!isConnected) {
                                it.connect(device)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDeviceDisconnectedFromServer(device: BluetoothDevice) {
        AppLog.debug("onDeviceDisconnectedFromServer %s", device)

        gattServer?.let {
            with(it.connections) {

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
    }

    override fun onServerReady() {
        AppLog.debug("onServerReady")
    }

    // end of ServerListener

    fun start() {
        // The state receiver is registered on every start call; it is not unregistered in stop.
        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).also { filter ->

            context.registerReceiver(receiver, filter)
        }

        advertiseCallback = AdvertiseListener(onAvailableListener)

        with(BluetoothAdapter.getDefaultAdapter()) {
            advertiser = bluetoothLeAdvertiser

            // With the adapter off the server is not started here; startServer can be called
            // later.
            if (isEnabled) {
                startServer()
            }
        }
    }

    /**
     * Any exception while opening the server or advertising is logged and swallowed, leaving
     * gattServer possibly set but not advertising.
     */
    fun startServer() {
        try {
            gattServer = GattServerManager(context, meId).apply {
                serverObserver = this@BluetoothAdvertiser

                open()
            }

            if (advertiser == null) {
                advertiser = BluetoothAdapter.getDefaultAdapter().bluetoothLeAdvertiser
            }

            advertiser?.let {
                it.startAdvertising(

                        AdvertiseSettings.Builder()
                                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                                .setConnectable(true)
                                .setTimeout(0)
                                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                                .build(),

                        AdvertiseData.Builder()
                                .setIncludeDeviceName(false)
                                .setIncludeTxPowerLevel(false)
                                .addServiceUuid(
                                        BluetoothService.Uuids.parcelUuid
                                )
                                .build(),

                        advertiseCallback
                )
            }
        } catch (e: Exception) {
            AppLog.error("Cannot open Bluetooth service")
        }
    }

    /**
     * Stops advertising, disconnects every server connection, clears the map, then closes the
     * server.
     */
    fun stop() {
        advertiser?.stopAdvertising(advertiseCallback)

        gattServer?.let {

            with(it.connections) {

                forEach {
                    with(it.value) {
                        cancelRequest()

                        DisconnectRequest()
                                .attach(callbacks)
                                .enqueue()
                    }
                }

                clear()
            }

            it.close()
        }
    }
}
