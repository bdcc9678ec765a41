/*
 * Manages the client-side link to one discovered peer. After connecting, service discovery accepts
 * the peer only if it offers the expected characteristic, and initialize reads it once, passing
 * the value to the shared DataReceiver. The scan callback later uses characteristic,
 * lastRequestTime and failureCount to re-read, reconnect or drop the device. On a disconnect or
 * failed connect, the instance counts a failure, cancels its queue, closes and removes itself from
 * repo.devices, so the next scan hit creates a new one.
 */
package app.ble.impl

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.observer.BondingObserver
import no.nordicsemi.android.ble.observer.ConnectionObserver
import app.dashboard.StringCallback
import org.threeten.bp.Instant
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import timber.log.Timber

class MeetConnection(
    context : Context,
    val repo : BluetoothClientsRepo,
    bluetoothMeetListener : StringCallback
) : BleManager(context), ConnectionObserver, BondingObserver
{

    // One receiver is shared by the initial read and the periodic re-reads from the scan callback.
    val dataListener = DataReceiver(bluetoothMeetListener)

    // Null before discovery, after invalidation, or when the peer lacks the characteristic.
    var characteristic : BluetoothGattCharacteristic? = null
    // Null until the scan callback's first re-read; the callback sets it to throttle re-reads to
    // one per 10 seconds.
    var lastRequestTime : Instant? = null
    // The scan callback drops the device once this reaches 2.
    var failureCount = 0

    // ConnectionObserver and BondingObserver

    override fun onDeviceReady(device : BluetoothDevice) {
        Timber.d("onDeviceReady %s", device)
    }

    override fun onDeviceDisconnected(device : BluetoothDevice, reason : Int) {
        Timber.d("onDeviceDisconnected %s", device)

        failureCount++
        cancelQueue()
        close()
        repo.devices.remove(device)
    }

    override fun onDeviceFailedToConnect(device : BluetoothDevice, reason : Int) {
        Timber.d("onDeviceFailedToConnect %s reason %s", device, reason)

        failureCount++
        cancelQueue()
        close()
        repo.devices.remove(device)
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

    override fun getGattCallback() : BleManagerGattCallback = GattCallbacks()

    // A device is accepted only if it exposes the expected characteristic, which is cached here
    // for later read requests.
    private inner class GattCallbacks : BleManagerGattCallback() {

        override fun isRequiredServiceSupported(gatt : BluetoothGatt) : Boolean {
            val characteristic = gatt.getService(
                    BluetoothService.Uuids.serviceUuid
            )?.getCharacteristic(BluetoothService.Uuids.characteristicUuid)

            // Stored even when null, so a peer lacking the characteristic clears any earlier
            // value.
            this@MeetConnection.characteristic = characteristic

            // Returning false makes the library reject the peer as unsupported.
            return characteristic != null
        }

        override fun onServicesInvalidated() {
            // Cleared so the scan callback sends no reads until discovery runs again.
            this@MeetConnection.characteristic = null
        }

        // Reads once at setup; does nothing if discovery left the characteristic null.
        override fun initialize() {
            characteristic?.let {
                readCharacteristic(it)
                        .with(dataListener)
                        .enqueue()
            }
        }
    }

    override fun log(priority : Int, message : String) {
        Timber.log(priority, message)
    }

    // Re-reads the peer's id for the scan callback, which cannot call the protected
    // readCharacteristic itself.
    fun readUserId(characteristic : BluetoothGattCharacteristic) {
        readCharacteristic(characteristic)
                .with(dataListener)
                .enqueue()
    }

    fun tryDisconnect() {
        // Queued reads are cancelled first so the disconnect does not wait behind them.
        cancelQueue()
        disconnect().enqueue()
    }

    fun tryConnect(device : BluetoothDevice) {
        with(this) {
            // Only the connection observer is set, so this method does not register the bonding
            // callbacks above.
            setConnectionObserver(this@MeetConnection)

            // 20 s timeout, up to 3 retries 300 ms apart, no auto-connect
            connect(device)
                    .timeout(20000L)
                    .retry(3, 300)
                    .useAutoConnect(false)
                    .fail { _, _ -> }
                    .enqueue()
        }
    }
}
