/*
 * Turns scan hits into connection management. Single results and batches both go through
 * processResults, which keeps results whose scan record lists the service UUID. Each hit launches
 * delayed work on the repo's scope for its device. If no connection is stored, it creates and
 * connects a MeetConnection. If a connected peer is stored, it re-reads the peer's id at most once
 * every 10 seconds. Otherwise it reconnects, or after two failures it disconnects and drops the
 * entry. repo.devices and repo.scanner are the shared state.
 */
package app.ble.impl

import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import timber.log.Timber

class DeviceScanCallback(val repo : BluetoothClientsRepo) : ScanCallback() {

    override fun onBatchScanResults(results : MutableList<ScanResult>) { processResults(results) }

    override fun onScanFailed(errorCode: Int) {
        // Only logged; repo.scanner stays set, so the stored connections are untouched.
        Timber.e("Discovery onScanFailed: $errorCode")
    }

    override fun onScanResult(callbackType : Int, result : ScanResult) {
        processResults(listOf(result))
    }

    fun processResults(results : List<ScanResult>) {
        results.forEach {
            // A missing scan record or service list yields null, which skips the result just as
            // false would.
            it.scanRecord?.let {
                it.serviceUuids?.contains(
                        BluetoothService.Uuids.serviceParcelUuid
                )
            }?.let { isService ->
                if (isService) {
                    repo.scope.launch {
                        // Each hit waits a second before acting, so several hits for one device
                        // can run concurrently against the same map entry; a hit whose scan was
                        // stopped meanwhile (stop() drops the scanner) does nothing.
                        delay(1000)
                        if (repo.scanner == null) return@launch

                        it.device.let { device ->
                            with(repo.devices[device]) {
                                // The new connection is stored right after its connect is
                                // enqueued, so later hits take the branches below.
                                if (this == null) {
                                    MeetConnection(repo.context, repo, repo.meetListener).apply {
                                        tryConnect(device)

                                        repo.devices[device] = this
                                    }
                                } else {
                                    this.let { callbacks ->
                                        if (callbacks.isConnected) {
                                            // request the peer's data at most once every 10 seconds
                                            Instant.now().also { now ->
                                                (lastRequestTime?.let {
                                                    // until truncates to whole seconds. With the last
                                                    // request at t=0, a hit at t=11.4 s gives 11 > 10
                                                    // and reads, while one at t=10.9 s gives 10 and
                                                    // returns. A null time counts as due.
                                                    it.until(now, ChronoUnit.SECONDS) > 10
                                                } ?: true).let {
                                                    if (!it) {
                                                        return@launch
                                                    }
                                                }
                                            }

                                            // Stamped even if no characteristic is cached, so the
                                            // 10-second wait still starts.
                                            lastRequestTime = Instant.now()

                                            this.characteristic?.let { characteristic ->
                                                readUserId(characteristic)
                                            }
                                        } else {
                                            // failureCount is raised by MeetConnection on each
                                            // disconnect or failed connect.
                                            if (failureCount >= 2) {
                                                tryDisconnect()

                                                repo.devices.remove(device)
                                            } else {
                                                // Reconnects only when the connection state is not
                                                // STATE_CONNECTING.
                                                if (callbacks.connectionState != BluetoothProfile.STATE_CONNECTING) {
                                                    tryConnect(device)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
