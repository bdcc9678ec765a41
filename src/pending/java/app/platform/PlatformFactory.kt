package app.platform

import app.defaults.DefaultPlatformFactory
import app.impl.LegacyImplementation
import app.impl.PlatformImplementation
import app.modern.ModernImplementation

/**
 * Picks the implementation from the Android SDK level read at runtime; a missing or
 * non-positive level is treated like level 34 or newer.
 */
open class PlatformFactory : DefaultPlatformFactory() {
    /**
     * Final, so subclasses cannot change which implementation is chosen.
     */
    final override fun createImplementation(): PlatformImplementation {
        // Null counts as new: 33 gives Legacy, while 34 or null gives Modern.
        val isSdk34OrGreater = SdkVersionHolder.sdkVersion
            ?.let { it >= 34 } ?: true

        return when {
            isSdk34OrGreater -> ModernImplementation()
            else -> LegacyImplementation()
        }
    }

    object SdkVersionHolder {

        /**
         * Read by reflection once, when the holder is initialised. Off Android, or for a level of
         * zero or below, the value is null.
         */
        val sdkVersion: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                ?.let { it as? Int }
        } catch (_: Throwable) {
            null
        }?.let { it.takeIf { it > 0 } }
    }
}
