/*
 * Resumes playback in the host StoriesFragment whenever its dialog is dismissed; which dialog
 * closed, and how, is not checked.
 */
package app.story

import android.content.DialogInterface

/**
 * Closing the report and block sheet of another user's story lets the paused story play on; the
 * report confirmation pauses it again when it opens.
 */
class OtherStoryDismissListener(private val host: StoriesFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        host.resumePlayback()
    }
}
