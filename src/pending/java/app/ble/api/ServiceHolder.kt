/*
 * Requires implementers to expose a read-only server of type GattServer.
 */
package app.ble.api

import gattserver.GattServer

interface ServiceHolder {

    val server : GattServer
}
