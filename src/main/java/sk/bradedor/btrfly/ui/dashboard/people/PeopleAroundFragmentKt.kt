/*
 * Holds permission request codes and permission arrays for the people-around screen. The
 * background location flag is true only from API 29 (Q) upward. The background permission array is
 * always empty.
 */
@file:JvmName("PeopleAroundFragmentKt")

package sk.bradedor.btrfly.ui.dashboard.people

import android.Manifest
import android.os.Build

private const val BLUETOOTH_PERMISSIONS_REQUEST_CODE = 1016
internal val BLUETOOTH_PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN)
private const val LOCATION_PERMISSIONS_REQUEST_CODE = 1017
private const val LOCATION_PERMISSIONS_BACKGROUND_REQUEST_CODE = 1018
internal val LOCATION_PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
/**
 * Evaluated once, when the file's class loads, from the running device's SDK level.
 */
internal val LOCATION_PERMISSIONS_BACKGROUND_ALLOWED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

// No background location permission is requested on any Android version
internal val LOCATION_PERMISSIONS_BACKGROUND_REQUIRED = emptyArray<String>()
