package app.dashboard

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

/**
 * Listens to the Realtime Database ".info/connected" flag and logs connection changes.
 */
class ConnectionListener : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val connected = snapshot.value == true
        Timber.d("Realtime database connected: %s", connected)
    }

    override fun onCancelled(error: DatabaseError) {
        Timber.w("Realtime database connection listener cancelled: %s", error)
    }
}
