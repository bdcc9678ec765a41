/*
 * Acts as the GATT client for one remote device: it connects, checks that the remote offers the
 * expected service and characteristic, reads that characteristic and passes its text to the meet
 * listener's onMeet. BluetoothClientsRepo makes one instance per device, calls tryConnect, and
 * then calls tryReConnect each time the device shows up in a scan again. The GATT callback sets
 * and clears the found characteristic, and readUserId does nothing while it is null. When a
 * connection fails or the device disconnects, the manager closes and removes itself from the
 * repository.
 */
package sk.bradedor.btrfly.domain.services.bluetoothservice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.observer.BondingObserver
import no.nordicsemi.android.ble.observer.ConnectionObserver
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import sk.bradedor.btrfly.core.arch.getNowLocalDate
import sk.bradedor.btrfly.ui.dashboard.BluetoothMeetListener
import timber.log.Timber

class BluetoothClientManager(
    context: Context,
    val bluetoothClientsRepo: BluetoothClientsRepo,
    bluetoothMeetListener: BluetoothMeetListener
) : BleManager(context), ConnectionObserver, BondingObserver {

    private var charCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Counts failed connections and disconnects; tryReConnect gives up on the device once this
     * reaches 2.
     */
    private var disconnectCount = 0
    /**
     * Time of the last read started by tryReConnect, used to limit those reads to one per 10
     * seconds; null until the first one.
     */
    private var lastReadTimeUserId: LocalDateTime? = null

    /**
     * Decodes the read bytes as UTF-8, so bytes 0x68 0x69 become "hi"; a read with no value is not
     * passed to the listener.
     */
    private val userIdCallback = object : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            Timber.d("onDataReceived %s, %s", device, data)
            data.value?.let {
                val userId = String(it, Charsets.UTF_8)
                Timber.d("onDataReceived userId %s", userId)
                bluetoothMeetListener.onMeet(userId)
            }
        }
    }

    private fun readUserId() {
        charCharacteristic?.let { char ->
            readCharacteristic(char)
                .with(userIdCallback)
                .enqueue()
        }
    }

    public fun tryConnect(device: BluetoothDevice) {
        setConnectionObserver(this)

        // Direct connection without auto-connect, with a 20000 ms timeout and up to 3 retries
        // spaced 300 ms apart.
        connect(device)
            .timeout(20000)
            .retry(3, 300)
            .useAutoConnect(false)
            .done {
                Timber.i("Client connection initiated %s", it)
            }
            .enqueue()
    }

    /**
     * While connected, the value is read again only after more than 10 seconds: last read at
     * 12:00:00 and now 12:00:11 gives 11, so it reads; at 12:00:10 it gives 10 and skips. When not
     * connected, the device is dropped after two disconnects; otherwise a new connect starts
     * unless one is already in progress.
     */
    fun tryReConnect(device: BluetoothDevice, bluetoothClientsRepo: BluetoothClientsRepo) {
        if (isConnected) {
            val now = getNowLocalDate()
            if (null == lastReadTimeUserId
                || 10 < ChronoUnit.SECONDS.between(lastReadTimeUserId, now)
            ) {
                lastReadTimeUserId = getNowLocalDate()
                readUserId()
            }
        } else if (2 <= disconnectCount) {
            tryDisconnect()
            bluetoothClientsRepo.remove(device)
        } else if (connectionState != BluetoothProfile.STATE_CONNECTING) {
            tryConnect(device)
        }
    }

    fun tryDisconnect() {
        cancelQueue()
        disconnect().enqueue()
    }

    override fun getGattCallback(): BleManagerGattCallback {
        return ClientManagerGattCallback()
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

    /**
     * A failed connection and a disconnect are handled the same way: the count rises, pending
     * requests are dropped, the manager closes and the repository forgets the device, so the next
     * scan result for it creates a new manager.
     */
    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        Timber.d("onDeviceFailedToConnect %s reason %s", device, reason)
        disconnectCount++
        cancelQueue()
        close()
        bluetoothClientsRepo.remove(device)
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        Timber.d("onDeviceReady %s", device)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        Timber.d("onDeviceDisconnecting %s", device)
    }


    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Timber.d("onDeviceDisconnected %s", device)
        disconnectCount++
        cancelQueue()
        close()
        bluetoothClientsRepo.remove(device)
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
     * [BluetoothGattCallback] implementation class.
     */
    private inner class ClientManagerGattCallback : BleManagerGattCallback() {

        override fun initialize() {
            super.initialize()
            readUserId()
        }

        /**
         * Saves the characteristic as a side effect. Returning false when the service or
         * characteristic is missing makes the library treat the device as unsupported.
         */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(BluetoothService.BluetoothUuid.serviceUUID)
            charCharacteristic = service?.getCharacteristic(BluetoothService.BluetoothUuid.charUUID)
            return service != null && charCharacteristic != null
        }

        /**
         * Clearing the characteristic makes readUserId do nothing until discovery sets it again.
         */
        override fun onDeviceDisconnected() {
            charCharacteristic = null
        }

    }
}
