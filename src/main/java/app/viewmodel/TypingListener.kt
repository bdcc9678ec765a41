/*
 * Watches a realtime-database value and pulses ChatViewModel.loading when its lastTyping time, in
 * milliseconds, is within 3 seconds of the device clock.
 */
package app.viewmodel

import com.google.firebase.Timestamp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.math.abs

class TypingListener(private val viewModel: ChatViewModel) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val value = dataSnapshot.value
        val map = value as? java.util.HashMap<String, Any?>
        val x = map?.getOrDefault("lastTyping", 0)
        // A missing map, a missing key or a non-Long value falls back to 0, which is far from now,
        // so nothing pulses; e.g. lastTyping 10500 becomes 10 s, and at 12 s the diff of 2 pulses.
        val lastTypingTime = (x as? Long) ?: 0L
        val serverTime = Timestamp.now()
        val serverSeconds = serverTime.seconds
        val typingSeconds = lastTypingTime / 1000

        val diff = abs(serverSeconds - typingSeconds)

        // The other side typed within the last 3 seconds: pulse the typing state
        if (diff < 3L) {
            viewModel.loading.value = true
            viewModel.loading.value = false
        }
    }

    override fun onCancelled(error: DatabaseError) {}

}
