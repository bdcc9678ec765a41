/*
 * Exposes an optional c_2; an implementation may return null.
 */
package app.db

import l3.c_2

interface DatabaseHolder {
    fun getOpenHelper() : c_2?
}
