/*
 * Watches a media content URI and decides from the changed rows whether a screenshot was saved,
 * reporting through the ScreenshotDetector's listener. On Android 10 (Q) and later, it queries
 * names and relative_path newest first. It stops at the first row whose name or path mentions
 * screenshot or capture, and uses detector.detectedPaths to report each file name once. Older
 * versions read the _data column and report every row whose full path contains screenshot.
 */
package app.chat

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore

class MediaStoreObserver(private val detector: ScreenshotDetector, handler: Handler) : ContentObserver(handler) {
    /**
     * A null uri triggers no query, and the Handler given to the constructor decides which thread
     * runs this.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        uri?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val listener = detector.listener
                val context = detector.context
                val projection = arrayOf(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    "relative_path",
                    MediaStore.Images.Media.TITLE,
                    "document_id",
                    "original_document_id",
                    MediaStore.Images.Media.DATE_ADDED
                )
                // Sorting by DATE_ADDED descending puts the newest image first, so that row is
                // checked first.
                context.contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    "DATE_ADDED DESC"
                )?.use { cursor ->
                    val relativeColumn = cursor.getColumnIndex("relative_path")
                    val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val titleColumn = cursor.getColumnIndex(MediaStore.Images.Media.TITLE)
                    val documentIdColumn = cursor.getColumnIndex("document_id")
                    val originalDocumentIdColumn = cursor.getColumnIndex("original_document_id")
                    val dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)

                    // The display name falls back to the title when null. Matching ignores case,
                    // so a name like Screenshot_1.png or a Pictures/Screenshots/ path both match.
                    while (cursor.moveToNext()) {
                        val filePath = cursor.getString(displayNameColumn)
                            ?: cursor.getString(titleColumn)
                        val relativePath = cursor.getString(relativeColumn)
                        if (filePath.contains("screenshot", ignoreCase = true)
                            || filePath.contains("capture", ignoreCase = true)
                            || relativePath.contains("screenshot", ignoreCase = true)
                            || relativePath.contains("capture", ignoreCase = true)
                        ) {
                            println("===========>START QUERY RELATIVE<==============")
                            println("Relative path: ${cursor.getString(relativeColumn)}")
                            println("Display name column: ${cursor.getString(displayNameColumn)}")
                            println("Title: ${cursor.getString(titleColumn)}")
                            println("Document Id: ${cursor.getString(documentIdColumn)}")
                            println(
                                "Original Document Id: ${
                                    cursor.getString(
                                        originalDocumentIdColumn
                                    )
                                }"
                            )
                            println("Date added: ${cursor.getString(dateColumn)}")
                            println("===========>END QUERY RELATIVE<==============")
                            // A second change for the same file name adds nothing and does not
                            // call the listener again.
                            if (!detector.detectedPaths.contains(filePath)) {
                                detector.detectedPaths.add(filePath)
                                listener.onScreenshotDetected(relativePath)
                            }
                            // break ends the scan at the first matching row, even when that row
                            // was already reported.
                            break
                        }
                    }
                }
                return
            }
            // Before Q, the query reads only the _data column, which holds the file's full path.
            val listener = detector.listener
            val context = detector.context
            val projection = arrayOf("_data")
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                val dataColumnIndex = cursor.getColumnIndex("_data")
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(dataColumnIndex)
                    // In this branch, every matching row calls the listener with its full path,
                    // and detectedPaths is not consulted.
                    if (filePath.contains("screenshot", ignoreCase = true)) {
                        listener.onScreenshotDetected(filePath)
                    }
                }
            }
        }
    }
}
