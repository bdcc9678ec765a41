/*
 * Shared state for MediaStoreObserver: context, listener, already-reported file names and the
 * observer itself.
 */
package app.chat

import android.content.Context

class ScreenshotDetector(val context: Context, val listener: ScreenshotListener) {
    interface ScreenshotListener {
        fun onScreenshotDetected(filePath: String)
    }

    val detectedPaths = ArrayList<String>()

    var observer: MediaStoreObserver? = null

}
