/*
 * Location permissions and request code shared by the filter sheet's permission check and result
 * handler.
 */
@file:JvmName("BottomFilterFragmentKt")

package sk.bradedor.btrfly.ui.dashboard

import android.Manifest

internal val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)
internal const val PERMISSIONS_REQUEST_CODE = 1015
