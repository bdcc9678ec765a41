/*
 * Shares one lazily built Gson that leaves HTML characters unescaped.
 */
package storage

import com.google.gson.GsonBuilder

object GsonHolder {
    val gson by lazy { GsonBuilder().disableHtmlEscaping().create() }
}
