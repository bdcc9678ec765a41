/*
 * Receives a true or false availability signal from the location callbacks.
 */
package sk.bradedor.btrfly.domain.services.backgroundlocation

interface OnAvailableListener {
    fun onAvailable(isAvailable: Boolean)
}
