/*
 * Runs this device as a Bluetooth LE server and advertiser that follows the adapter's on/off
 * state. init registers a receiver for adapter state changes and starts right away if the adapter
 * is on; after that the receiver calls start when Bluetooth turns on and stop when it turns off,
 * and it reports availability to the listener. start opens a BluetoothServerManager with this repo
 * as its ServerObserver and begins advertising. terminate unregisters the receiver, stops, and
 * drops the held objects, so it pairs with an earlier init.
 */
package sk.bradedor.btrfly.domain.services.bluetoothservice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import no.nordicsemi.android.ble.observer.ServerObserver
import sk.bradedor.btrfly.domain.services.backgroundlocation.OnAvailableListener
import timber.log.Timber

class BluetoothServerRepo(
        private val context: Context,
        private val meId: String,
        private val onAvailableListener: OnAvailableListener) : ServerObserver {

    private var serverManager: BluetoothServerManager? = null

    private var bluetoothLeAdvertiser: BluetoothLeAdvertiser? = null

    private var bleAdvertiseCallback: BluetoothService.BleAdvertiser.Callback? = null

    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            when(intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // An intent without the state extra yields -1, which matches neither branch
                    // and is ignored.
                    when(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                        BluetoothAdapter.STATE_OFF -> {
                            // The listener hears false before the services are torn down; on
                            // STATE_ON the order is reversed, so it hears true only after start
                            // has run.
                            onAvailableListener.onAvailable(false)
                            disableBleServices()
                        }
                        BluetoothAdapter.STATE_ON -> {
                            enableBleServices()
                            onAvailableListener.onAvailable(true)
                        }
                    }
                }
            }
        }

        private fun enableBleServices() {
            start()
        }

        private fun disableBleServices() {
            stop()
        }
    }

    fun init() {
        context.registerReceiver(this.bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        // Created before any start call, so the same callback instance is used both to start and
        // later to stop advertising.
        bleAdvertiseCallback = BluetoothService.BleAdvertiser.Callback(onAvailableListener)

        val adapter = BluetoothAdapter.getDefaultAdapter()
        this.bluetoothLeAdvertiser = adapter.bluetoothLeAdvertiser
        if (adapter.isEnabled) {
            start()
        }
    }

    private fun start() {
        try {
            // A fresh manager is built on every start; stop closes it with closeAndClear but keeps
            // the reference.
            val serverManager = BluetoothServerManager(context, meId)
            serverManager.setServerObserver(this)
            serverManager.open()
            this.serverManager = serverManager

            // The advertiser can be null when init ran with the adapter off, so it is fetched
            // again once Bluetooth is on.
            if (bluetoothLeAdvertiser == null) {
                this.bluetoothLeAdvertiser = BluetoothAdapter.getDefaultAdapter().bluetoothLeAdvertiser
            }
            bluetoothLeAdvertiser?.startAdvertising(
                    BluetoothService.BleAdvertiser.settings(),
                    BluetoothService.BleAdvertiser.advertiseData(),
                    bleAdvertiseCallback)
        } catch (e: Exception) {
            Timber.e("Cannot open Bluetooth service")
        }
    }

    private fun stop() {
        bluetoothLeAdvertiser?.stopAdvertising(bleAdvertiseCallback)
        serverManager?.closeAndClear()
    }

    fun terminate() {
        context.unregisterReceiver(this.bluetoothReceiver)
        stop()
        bleAdvertiseCallback = null
        bluetoothLeAdvertiser = null
        serverManager = null
    }

    override fun onServerReady() {
        Timber.d("onServerReady")
    }

    override fun onDeviceConnectedToServer(device: BluetoothDevice) {
        Timber.d("onDeviceConnectedToServer %s", device)

        // Each device that connects to the server is also connected by the manager, and disconnect
        // events are mirrored the same way below.
        serverManager?.connect(device)
    }

    override fun onDeviceDisconnectedFromServer(device: BluetoothDevice) {
        Timber.d("onDeviceDisconnectedFromServer %s", device)

        serverManager?.disconnect(device)
    }
}
