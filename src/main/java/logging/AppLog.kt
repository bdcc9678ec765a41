/*
 * Both calls reach only the Timber trees planted at the time. error with a null throwable logs the
 * message alone.
 */
package logging

import timber.log.Timber

/**
 * App-wide log calls, written through Timber.
 */
object AppLog {

    fun info(message: String) {
        Timber.i(message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Timber.e(throwable, message)
    }
}
