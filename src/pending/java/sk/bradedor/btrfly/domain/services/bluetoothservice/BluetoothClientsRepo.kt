/*
 * Scans for legacy BLE advertisements that carry pServiceUUID and keeps one BluetoothClientManager
 * per seen device in a map. Each matching scan result waits one second in the given coroutine
 * scope and then goes to connect. Connect either creates and starts a new manager or calls
 * tryReConnect on the existing one. Managers remove themselves through remove when they fail or
 * disconnect. Call init first, because startScan does nothing without a scanner; clear stops the
 * scan, disconnects every manager and empties the map.
 */
package sk.bradedor.btrfly.domain.services.bluetoothservice

import android.bluetooth.BluetoothDevice
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import sk.bradedor.btrfly.ui.dashboard.BluetoothMeetListener
import timber.log.Timber

class BluetoothClientsRepo(
    val context: Context,
    val viewModelScope: CoroutineScope,
    val bluetoothMeetListener: BluetoothMeetListener
) {
    private var bluetoothLeScanner: BluetoothLeScannerCompat? = null
    /**
     * Keyed by BluetoothDevice, whose equality follows the device address, so repeated scan
     * results for one device reach the same manager.
     */
    private var clientManagerMap = HashMap<BluetoothDevice, BluetoothClientManager>()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            handleResult(listOf(result))
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            super.onBatchScanResults(results)
            handleResult(results)
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.e("Discovery onScanFailed: " + errorCode)
            super.onScanFailed(errorCode)
        }

        // Checks the advertised service list again even though the scan filter already requires
        // the UUID; results with no scan record or no UUID list are skipped. Each match starts its
        // own coroutine.
        private fun handleResult(results: List<ScanResult>) {
            for (result in results) {
                val hasProfile = result.scanRecord?.let { it ->
                    it.serviceUuids?.contains(BluetoothService.BluetoothUuid.pServiceUUID) == true
                } ?: false
                if (hasProfile) {
                    viewModelScope.launch {
                        delay(1000)
                        val device = result.device
                        connect(device)
                    }
                }
            }
        }
    }

    /**
     * Scans legacy advertisements only, in low-power mode, and uses hardware batching, callback
     * types and filtering where the chip supports them.
     */
    private val settings = ScanSettings.Builder()
        .setLegacy(true)
        .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        .setNumOfMatches(ScanSettings.MATCH_NUM_FEW_ADVERTISEMENT)
        .setUseHardwareBatchingIfSupported(true)
        .setUseHardwareCallbackTypesIfSupported(true)
        .setUseHardwareFilteringIfSupported(true)
        .build()

    private val filters = listOf(
        ScanFilter.Builder()
            .setServiceUuid(BluetoothService.BluetoothUuid.pServiceUUID)
            .build()
    )

    fun init() {
        bluetoothLeScanner = BluetoothLeScannerCompat.getScanner()
        startScan()
    }

    private fun connect(device: BluetoothDevice) {
        val client = clientManagerMap[device]
        if (null == client) {
            val cm = BluetoothClientManager(context, this, bluetoothMeetListener)
            cm.tryConnect(device)
            clientManagerMap[device] = cm
        } else {
            client.tryReConnect(device, this)
        }
    }

    internal fun remove(device: BluetoothDevice) {
        clientManagerMap.remove(device)
    }

    private fun stopScan() {
        bluetoothLeScanner?.stopScan(scanCallback)
    }

    private fun startScan() {
        bluetoothLeScanner?.startScan(filters, settings, scanCallback)
    }

    /**
     * Setting the scanner to null turns startScan and stopScan into no-ops until init runs again.
     */
    fun clear() {
        stopScan()
        bluetoothLeScanner = null
        clientManagerMap.forEach { (_, cm) ->
            cm.tryDisconnect()
        }
        clientManagerMap.clear()
    }

}
