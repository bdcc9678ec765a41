/*
 * Groups the permission arrays the people screen works with; the Bluetooth set and the Android 10
 * flag are chosen from the device API level once, when the object is first used.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.Manifest
import android.os.Build

object PeoplePermissions {
    val BLUETOOTH_PERMISSIONS =
        when {
            // From Android 12 (S) the scan, connect and advertise permissions join the older
            // BLUETOOTH and BLUETOOTH_ADMIN pair, giving five entries instead of two.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                arrayOf(Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE)
            else -> arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
    val ANDROID_10_OR_NEWER =
        when {
            // True on API 29 (Q) or higher, false below it.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> true
            else -> false
        }
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Android 10 (API 29) asks for background location separately, after fine location is held.
     */
    val LOCATION_BACKGROUND_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    /**
     * A zero-length array.
     */
    val NO_PERMISSIONS = arrayOf<String>()
}
