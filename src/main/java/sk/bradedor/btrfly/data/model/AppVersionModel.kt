/*
 * Models app version info as either Empty or Data. Data is built by create from a loosely typed
 * map and holds the current version, the minimum supported app version and the minimum OS version,
 * each with a code, plus change notes keyed by string. Both variants are Serializable.
 */
package sk.bradedor.btrfly.data.model

import java.io.Serializable

sealed class AppVersionModel : Serializable {
    object Empty : AppVersionModel()
    data class Data(
        val version: String,
        val versionCode: Long,
        val minVersion: String,
        val minVersionCode: Long,
        val minOsVersion: String,
        val minOsVersionCode: Long,
        val newInThisVersion: HashMap<String, String>
    ) : AppVersionModel() {
        companion object {
            /**
             * Each field is read with a safe cast, so a missing key or a value of another type
             * yields a default. For example, version_code 42L gives 42, but an Int 42 or an absent
             * key gives 0. Strings default to empty, and the notes become a new HashMap copy or an
             * empty one.
             */
            fun create(
                data: Map<String, Any?>
            ): Data = Data(
                version = data["version"] as? String ?: "",
                versionCode = data["version_code"] as? Long ?: 0,
                minVersion = data["min_version"] as? String ?: "",
                minVersionCode = data["min_version_code"] as? Long ?: 0,
                minOsVersion = data["min_OS_version"] as? String ?: "",
                minOsVersionCode = data["min_OS_version_code"] as? Long ?: 0,
                newInThisVersion = (data["new_in_this_version"] as? Map<String, String>)
                    ?.let { HashMap(it) }
                    ?: HashMap()
            )
        }
    }
}
