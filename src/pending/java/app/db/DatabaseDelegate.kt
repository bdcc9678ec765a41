/*
 * Implements c_2 and DatabaseHolder. getOpenHelper returns null, and every other member, including
 * ConnectionHandle.close, throws NullPointerException when it is called.
 */
package app.db

import l3.b_2
import l3.c_2

class DatabaseDelegate : c_2, DatabaseHolder {

    override fun close() {
        throw NullPointerException()
    }

    override fun getDatabaseName(): String? {
        throw NullPointerException()
    }

    override fun getOpenHelper(): c_2? {
        return null
    }

    override fun l0(): b_2 {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    class ConnectionHandle : b_2 {
        override fun close() {
            throw NullPointerException()
        }
    }

}
