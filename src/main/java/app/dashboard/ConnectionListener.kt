/*
 * Each change of the flag is logged; only a true value calls setPresence(true), and a false value
 * writes nothing.
 */
package app.dashboard

import app.chat.ChatRepository2
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

/**
 * Listens to the Realtime Database ".info/connected" flag: on each connection the signed-in user is
 * marked connected, a status that the database removes once the client disconnects.
 */
class ConnectionListener : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // Any value other than Boolean true, null included, counts as disconnected.
        val connected = snapshot.value == true
        Timber.d("Realtime database connected: %s", connected)
        if (connected) ChatRepository2.setPresence(true)
    }

    /**
     * Cancellation is only logged; the listener is not registered again here.
     */
    override fun onCancelled(error: DatabaseError) {
        Timber.w("Realtime database connection listener cancelled: %s", error)
    }
}
