/*
 * Runs this device's peripheral side. start registers the adapter-state receiver, creates the
 * advertising callback and, if Bluetooth is on, calls startServer. startServer opens a GATT server
 * observed by this object and advertises the service UUID. As ServerObserver, this object keeps
 * the server's connections map in step: a connecting device gets a new or revived
 * ServerConnection, and a disconnecting one is disconnected and dropped. stop undoes startServer:
 * it stops advertising, disconnects and clears every connection, then closes the server.
 */
package app.ble.impl

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.IntentFilter
import no.nordicsemi.android.ble.observer.ServerObserver
import sk.bradedor.btrfly.domain.services.backgroundlocation.OnAvailableListener
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import timber.log.Timber

class BluetoothAdvertiser(
    val context: Application,
    val meId : String,
    val onAvailableListener: OnAvailableListener
) : ServerObserver {

    /**
     * Created in start; stopAdvertising must get the same instance that startAdvertising was
     * given.
     */
    var advertiseCallback: AdvertiseListener? = null
    var advertiser: BluetoothLeAdvertiser? = null
    var gattServer: GattServerManager? = null

    /**
     * Constructed with this advertiser and registered for ACTION_STATE_CHANGED in start.
     */
    val receiver = BluetoothStateReceiver(this)

    // ServerObserver

    override fun onDeviceConnectedToServer(device: BluetoothDevice) {
        Timber.d("onDeviceConnectedToServer %s", device)

        gattServer?.let { server ->

            with(server.connections) {
                get(device).let {
                    // An unknown device gets a new connection that is connected and stored; a
                    // known one is reconnected only if it has dropped.
                    if (it == null) {
                        server.ServerConnection(server.context).apply {
                            tryConnect(device)

                            put(device, this)
                        }
                    } else {
                        with(it) {
                            if (!isConnected) {
                                it.tryConnect(device)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDeviceDisconnectedFromServer(device: BluetoothDevice) {
        Timber.d("onDeviceDisconnectedFromServer %s", device)

        gattServer?.let {
            with(it.connections) {

                get(device)?.let {
                    with(it) {
                        tryDisconnect()
                    }
                }

                // Removing the entry means a later connection from this device builds a fresh
                // ServerConnection.
                remove(device)
            }
        }
    }

    override fun onServerReady() {
        Timber.d("onServerReady")
    }

    // end of ServerObserver

    fun start() {
        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).also { filter ->

            context.registerReceiver(receiver, filter)
        }

        // Must be set before startServer, which passes it to startAdvertising.
        advertiseCallback = AdvertiseListener(onAvailableListener)

        with(BluetoothAdapter.getDefaultAdapter()) {
            advertiser = bluetoothLeAdvertiser

            if (isEnabled) {
                startServer()
            }
        }
    }

    fun startServer() {
        try {
            gattServer = GattServerManager(context, meId).apply {
                setServerObserver(this@BluetoothAdvertiser)

                open()
            }

            // bluetoothLeAdvertiser is null while Bluetooth is off, so it is fetched again if
            // start found none.
            if (advertiser == null) {
                advertiser = BluetoothAdapter.getDefaultAdapter().bluetoothLeAdvertiser
            }

            advertiser?.let {
                // A timeout of 0 keeps advertising until stopped; the packet carries only the
                // service UUID, which scanners filter on.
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
                                        BluetoothService.Uuids.serviceParcelUuid
                                )
                                .build(),

                        advertiseCallback
                )
            }
        } catch (e: Exception) {
            // A failure from open or startAdvertising is logged and not rethrown.
            Timber.e("Cannot open Bluetooth service")
        }
    }

    fun stop() {
        advertiser?.stopAdvertising(advertiseCallback)

        gattServer?.let {

            with(it.connections) {

                // Every connection is disconnected before the map is cleared and the server
                // closed.
                forEach {
                    with(it.value) {
                        tryDisconnect()
                    }
                }

                clear()
            }

            it.close()
        }
    }
}
