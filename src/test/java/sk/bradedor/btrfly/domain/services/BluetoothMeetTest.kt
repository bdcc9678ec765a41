package sk.bradedor.btrfly.domain.services

import android.Manifest
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.bradedor.btrfly.domain.services.bluetoothservice.BluetoothService
import start.AppHost
import start.waitFor
import stubs.backend.UserRecord

/**
 * A phone nearby that runs the app is met over Bluetooth LE. Robolectric's Bluetooth shadows
 * play the radio and the other phone (its GATT server holding its user's id). Robolectric runs SDK 35
 * here, where the dashboard does not start the service (it does on Android 8 to 13): the test starts it
 * as the dashboard's intent would.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothMeetTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** GATT connections that the app opened to the phone, whose user is [peer]. */
    private var connections = 0
    private lateinit var peer: UserRecord

    /** The service started and the phone come into range; the service. */
    private fun phoneComesIntoRange(): BluetoothService {
        host.seed("registered")
        peer = host.server.store().addUser("peer-uid", "peer@example.com", JsonParser.parseString(AppHost.PROFILE).asJsonObject)
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        @Suppress("DEPRECATION") // the app's scanner and advertiser take the default adapter
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val phone = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(phone).setGattConnectionInterceptor { gatt ->
            connections++
            val service = BluetoothGattService(BluetoothService.Uuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(BluetoothGattCharacteristic(BluetoothService.Uuids.characteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ).apply { value = peer.id().toByteArray() })
            shadowOf(gatt).addDiscoverableService(service)
            Handler(Looper.getMainLooper()).post { shadowOf(gatt).notifyConnection(phone.address) }
        }

        host.launch()
        host.start(host.lastStarted()!!)
        val service = Robolectric.buildService(BluetoothService::class.java).create().startCommand(0, 1).get()

        // the phone comes into range, advertising the meet service (complete list of 128-bit UUIDs)
        val uuid = BluetoothService.Uuids.serviceUuid
        val uuidBytes = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
        val result = ScanResult(phone, ScanRecord.parseFromBytes(byteArrayOf(17, 7) + uuidBytes), -50, SystemClock.elapsedRealtimeNanos())
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        return service
    }

    @Test
    fun aPhoneInRangeIsMet() {
        phoneComesIntoRange()
        val me = host.server.store().userByFirebaseUid(FirebaseAuth.getInstance().currentUser!!.uid)
        waitFor("the meet on the server", clockStep = Duration.ofMillis(200)) { me.meets().isNotEmpty() }
        assertEquals(mapOf(peer.id() to "bluetooth"), me.meets())
        host.lastStarted(timeoutMillis = 2_000)
    }

    /** The task removed while a scan hit still waits: the stopped scan connects to nothing. */
    @Test
    fun aStoppedScanConnectsNothing() {
        val service = phoneComesIntoRange()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        service.onTaskRemoved(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, connections)
    }
}
