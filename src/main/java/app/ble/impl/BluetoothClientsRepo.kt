/*
 * Holds the scanning side. startScan scans for peers advertising the service UUID and hands
 * results to DeviceScanCallback, which fills devices with MeetConnection entries and launches its
 * work in scope. stop ends the scan, then disconnects and clears every device.
 */
package app.ble.impl

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import app.dashboard.StringCallback
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService

class BluetoothClientsRepo(
    application : Application,
    lifecycleScope : LifecycleCoroutineScope,
    val meetListener: StringCallback
) {

    val context : Context = application
    val scope : CoroutineScope = lifecycleScope

    var scanner : BluetoothLeScannerCompat? = null
    /**
     * Written by DeviceScanCallback; each MeetConnection also removes its own entry when it
     * disconnects or fails to connect.
     */
    val devices = HashMap<BluetoothDevice, MeetConnection>()
    /**
     * A single instance, so stopScan receives the same callback that startScan used.
     */
    val scanCallback = DeviceScanCallback(this)

    val scanSettings : ScanSettings
    val scanFilters : List<ScanFilter>

    init {
        scanSettings = ScanSettings.Builder().apply {
            setLegacy(true)
            // A delay of 0 reports each result at once through onScanResult rather than in
            // batches.
            setReportDelay(0)
            setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            setUseHardwareBatchingIfSupported(true)
            setUseHardwareCallbackTypesIfSupported(true)
            setUseHardwareFilteringIfSupported(true)
        }.build()

        // only devices advertising the service UUID
        scanFilters = listOf(
                ScanFilter.Builder().setServiceUuid(BluetoothService.Uuids.serviceParcelUuid).build()
        )
    }

    fun startScan() {
        scanner = BluetoothLeScannerCompat.getScanner()

        scanner?.startScan(
                scanFilters, scanSettings, scanCallback, Handler(Looper.getMainLooper())
        )
    }

    /**
     * Stops scanning and disconnects every known device.
     */
    fun stop() {
        scanner?.stopScan(scanCallback)
        // A null scanner tells already-launched scan work to do nothing.
        scanner = null

        devices.values.forEach { it.tryDisconnect() }
        devices.clear()
    }

}
