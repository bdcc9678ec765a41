package app.ble.impl

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.dashboard.StringCallback
import kotlinx.coroutines.CoroutineScope
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService

/**
 * Holds the scanner, the per-device connection map and the scope that scan callbacks launch into.
 */
class BluetoothClientsRepo(
    application : Application,
    lifecycleScope : LifecycleCoroutineScopeImpl,
    val meetListener: StringCallback
) {

    val context : Context = application
    val scope : CoroutineScope = lifecycleScope

    var scanner : BluetoothLeScannerCompat? = null
    /**
     * Plain HashMap keyed by device; touched from coroutines in scope and from connection
     * callbacks.
     */
    val devices = HashMap<BluetoothDevice, MeetConnection>()
    val scanCallback = DeviceScanCallback(this)

    val scanSettings : ScanSettings
    val scanFilters : List<ScanFilter>

    init {
        scanSettings = ScanSettings.Builder().apply {
            f = true
            c(0)
            b(2)
            i = true
            j = true
            h = true
        }.a()

        // only devices advertising the service UUID
        scanFilters = listOf(
                ScanFilter(null, null, BluetoothService.Uuids.parcelUuid, null, null, null, null, -1, null, null)
        )
    }

    fun startScan() {
        // Each call fetches the scanner again and starts another scan with the same callback;
        // results arrive on the main looper.
        scanner = BluetoothLeScannerCompat.getScanner()

        scanner?.startScan(
                scanFilters, scanSettings, scanCallback, Handler(Looper.getMainLooper())
        )
    }

}
