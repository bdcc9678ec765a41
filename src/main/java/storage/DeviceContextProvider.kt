package storage

import android.content.Context
import androidx.core.content.ContextCompat

class DeviceContextProvider(private val context: Context) : () -> Context {
    override fun invoke(): Context {
        // A context that is not yet device protected is swapped for the device protected
        // storage context of its application context, when one can be created.
        var result: Context? = null
        val candidate = context.takeIf { !it.isDeviceProtectedStorage }
        if (candidate != null) {
            result = candidate.applicationContext
            // If no device-protected context can be created, the application context is kept
            // instead of the original.
            val deviceContext = ContextCompat.createDeviceProtectedStorageContext(result)
            if (deviceContext != null) {
                result = deviceContext
            }
        }
        // Falls back to the original when it is already device protected or its application
        // context is null.
        return result ?: context
    }
}
