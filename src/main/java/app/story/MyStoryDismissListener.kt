/*
 * Resumes playback in the host StoriesFragment on any dismissal of the dialog it is set on.
 */
package app.story

import android.content.DialogInterface

/**
 * Closing the options sheet of an own story, in any way, lets the paused story play on.
 */
class MyStoryDismissListener(private val host: StoriesFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        host.resumePlayback()
    }
}
