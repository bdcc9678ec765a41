package state

import markers.NullMarker
import sync.SynchronizedObject

/**
 * Holds a single value. Updates are serialized with a lock and counted in [version];
 * an odd version marks an update that is still in progress.
 */
internal class StateValue<T>(initial: T) : SynchronizedObject(), MutableValue<T> {

   @Volatile
   private var _state: Any? = initial

    private var version = 0

    /**
     * Replaces the value unless it equals the current one.
     * A null value is stored as [NullMarker.NULL].
     */
    override fun setValue(value: T) {
        // A null value is stored as the marker, and value maps the marker back to null.
        val newState = value ?: NullMarker.NULL
        var curVersion: Int
        synchronized(this) {
            // :note: use bitwise level 1 as a marker of the pending update
            if (_state == newState) return
            _state = newState
            curVersion = version
            // An odd version means another caller is still finishing an update. Adding 2 keeps the
            // version odd and makes that caller's wait loop run again.
            if ((curVersion and 1) != 0) {
                version = curVersion + 2
                return
            }
            // The version is now odd, and this caller owns finishing the update.
            curVersion++
            version = curVersion
        }
        // wait until no other update has changed the version, then mark this update as finished
        while (true) {
            synchronized(this) {
                // If no other caller changed the version in the meantime, make it even to mark the
                // update finished. Otherwise take the newer odd version and check again.
                if (version == curVersion) {
                    version = curVersion + 1
                    return
                }
                curVersion = version
            }
        }
    }
    override val value: T? get() {
        val state = this._state
        // Unchecked cast: the stored value is either the marker or a value of type T.
        return if (state === NullMarker.NULL) null else state as T?
    }
}
