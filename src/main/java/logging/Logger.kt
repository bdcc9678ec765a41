/*
 * Every call forwards to Timber, so with no planted tree every message is dropped.
 */
package logging

import timber.log.Timber

/**
 * The app's log front: messages go to the installed Timber trees, with [String.format] style
 * arguments.
 */
object Logger {

    fun debug(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun warning(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    /**
     * Here message is logged as it is, with no format arguments applied.
     */
    fun error(message: String, t: Throwable?) {
        Timber.e(t, message)
    }

    /** How many trees are installed; callers build a debug message only when it is above 0. */
    @JvmStatic
    fun logLevel(): Int = Timber.treeCount()

    /**
     * Debug-level counterpart of error, with the throwable first as Timber expects.
     */
    @JvmStatic
    fun log(message: String, t: Throwable?) {
        Timber.d(t, message)
    }
}
