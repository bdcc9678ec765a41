/*
 * Looks up an installed package's info through PackageManager and reduces it to a Long version
 * code, falling back to -1 when no info exists.
 */
package sk.bradedor.btrfly.core

import android.content.Context
import android.content.pm.PackageInfo

import androidx.core.content.pm.PackageInfoCompat

import timber.log.Timber

object UtilsInstall {

    private const val VERSION_CODE_INVALID = -1L

    fun getVersionCode(info: PackageInfo?): Long {
        return info?.let { PackageInfoCompat.getLongVersionCode(it) } ?: VERSION_CODE_INVALID
    }

    fun getPackageInfo(
        context: Context,
        packageName: String?
    ): PackageInfo? {
        return try {
            // A null packageName fails the !! check and, like any lookup failure, is logged and
            // yields null.
            context.packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

}
