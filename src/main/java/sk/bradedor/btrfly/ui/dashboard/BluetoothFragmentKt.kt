/*
 * Holds the permission list that BluetoothFragment checks and requests before turning Bluetooth
 * on.
 */
@file:JvmName("BluetoothFragmentKt")

package sk.bradedor.btrfly.ui.dashboard

import android.Manifest

private const val PERMISSIONS_REQUEST_CODE = 1011
internal val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.BLUETOOTH,
    Manifest.permission.BLUETOOTH_ADMIN,
)
