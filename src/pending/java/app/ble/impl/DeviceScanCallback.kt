package app.ble.impl

import bleclient.DisconnectRequest
import bleclient.NotifyRequest
import blescan.ScanListener
import blescan.ScanResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import timesource.TimeSource
import timeunits.TimeUnit

/**
 * Keeps one MeetConnection per advertising device and drives connect, data re-requests and
 * eviction from repeated scan hits.
 */
class DeviceScanCallback(val repo : BluetoothClientsRepo) : ScanListener() {

    override fun onBatchResults(results : MutableList<ScanResult>) { processResults(results) }

    override fun onScanFailed(errorCode: Int) {
        AppLog.error("Discovery onScanFailed: $errorCode")
    }

    override fun onScanResult(callbackType : Int, result : ScanResult) {
        processResults(listOf(result))
    }

    /**
     * Results whose scan record or UUID list is null are skipped, as are those not advertising the
     * service UUID.
     */
    fun processResults(results : List<ScanResult>) {
        results.forEach {
            it.scanRecord?.let {
                it.serviceUuids?.contains(
                        BluetoothService.Uuids.parcelUuid
                )
            }?.let { isService ->
                if (isService) {
                    repo.scope.launch {
                        // Each hit waits a second before acting, so several hits for one device
                        // can run concurrently against the same map entry.
                        delay(1000)

                        it.device.let { device ->
                            with(repo.devices[device]) {
                                if (this == null) {
                                    MeetConnection(repo.context, repo, repo.meetListener).apply {
                                        connect(device)

                                        repo.devices[device] = this
                                    }
                                } else {
                                    callbacks.let { callbacks ->
                                        if (callbacks.isConnected) {
                                            // request the peer's data at most once every 10 seconds
                                            TimeSource.now().also { now ->
                                                (lastRequestTime?.let {
                                                    // Strictly more than 10 seconds must have passed;
                                                    // exactly 10 still returns early.
                                                    it.until(now, TimeUnit.SECONDS) > 10
                                                } ?: true).let {
                                                    if (!it) {
                                                        return@launch
                                                    }
                                                }
                                            }

                                            // Stamped before the request is sent, so a failed
                                            // request still blocks retries for the window.
                                            lastRequestTime = TimeSource.now()

                                            this.characteristic?.let { characteristic ->
                                                NotifyRequest(characteristic)
                                                        .bind(callbacks)
                                                        .onData(dataListener)
                                                        .enqueue()
                                            }
                                        } else {
                                            // After two failures the device is disconnected and
                                            // removed; a later scan hit starts over with a new
                                            // connection and a zero count.
                                            if (failureCount >= 2) {
                                                cancelRequest()

                                                DisconnectRequest()
                                                        .attach(callbacks)
                                                        .enqueue()

                                                repo.devices.remove(device)
                                            } else {
                                                // Reconnects only when the connection state is not
                                                // 1.
                                                if (callbacks.state != 1) {
                                                    connect(device)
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
