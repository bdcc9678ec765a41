package app.ble.impl

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import bleclient.BleConnection
import bleclient.ConnectRequest
import bleclient.NotifyRequest
import bleobserver.ConnectionEvents
import bleobserver.DeviceSink
import app.dashboard.StringCallback
import logging.AppLog
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import timekeeping.Timestamp

class MeetConnection(
    context : Context,
    val repo : BluetoothClientsRepo,
    bluetoothMeetListener : StringCallback
) : BleConnection(context), DeviceSink, ConnectionEvents
{

    // One receiver is shared by the initial notify subscription and the periodic re-requests from
    // the scan callback.
    val dataListener = DataReceiver(bluetoothMeetListener)

    // Set only when service discovery finds the service and characteristic; cleared when services
    // are invalidated, so it may be null between reconnects.
    var characteristic : BluetoothGattCharacteristic? = null
    // Null means no request has been made yet, which the scan callback treats as due.
    var lastRequestTime : Timestamp? = null
    // Counts disconnects and failed connects; the scan callback drops the device once this reaches
    // 2.
    var failureCount = 0

    // DeviceSink and ConnectionEvents

    override fun onDeviceReady(device : BluetoothDevice) {
        AppLog.debug("onDeviceReady %s", device)
    }

    override fun onDeviceDisconnected(device : BluetoothDevice) {
        AppLog.debug("onDeviceDisconnected %s", device)

        // Pending requests are cancelled and the device is forgotten so the next scan hit builds
        // or reconnects cleanly.
        failureCount++
        cancelRequest()
        clearPending()
        repo.devices.remove(device)
    }

    override fun onDeviceFailedToConnect(device : BluetoothDevice, reason : Int) {
        AppLog.debug("onDeviceFailedToConnect %s reason %s", device, reason)

        failureCount++
        cancelRequest()
        clearPending()
        repo.devices.remove(device)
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

    override fun createGattCallbacks() : Callbacks = GattCallbacks()

    // A device is accepted only if it exposes the expected characteristic, which is cached here
    // for later notify requests.
    inner class GattCallbacks : Callbacks() {

        override fun isServiceSupported(gatt : BluetoothGatt) : Boolean {
            val characteristic = gatt.getService(
                    BluetoothService.Uuids.serviceUuid
            )?.getCharacteristic(BluetoothService.Uuids.characteristicUuid)

            this@MeetConnection.characteristic = characteristic

            return characteristic != null
        }

        override fun onServicesInvalidated() {
            this@MeetConnection.characteristic = null
        }

        // Subscribes once at setup; does nothing if discovery left the characteristic null.
        override fun initialize() {
            characteristic?.let {
                NotifyRequest(it)
                        .bind(callbacks)
                        .onData(dataListener)
                        .enqueue()
            }
        }
    }

    override fun onError(errorCode : Int, message : String) {
        AppLog.logger.log(message, errorCode)
    }

    // Connect failures are swallowed here and surface through onDeviceFailedToConnect instead.
    fun connect(device : BluetoothDevice) {
        with(this) {
            activeConnection = this@MeetConnection

            // 20 s timeout, up to 3 retries 300 ms apart, no auto-connect
            ConnectRequest(device)
                    .attach(callbacks)
                    .timeout(20000L)
                    .retry(3, 300)
                    .useAutoConnect(false)
                    .fail { _, _ -> }
                    .enqueue()
        }
    }
}
