package sk.bradedor.btrfly.ui.dashboard.myprofile

import android.Manifest

private val PERMISSIONS_REQUIRED = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
/**
 * Must stay distinct from other request codes handled by the same screen, so permission results
 * are routed correctly.
 */
private const val PERMISSIONS_REQUEST_CODE = 1016
