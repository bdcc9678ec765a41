package app.viewmodel

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import sk.bradedor.btrfly.domain.models.StoryUserModel

/**
 * Updates the chat state from the other user's presence status.
 */
class PresenceListener(private val presenter: ChatViewModel, private val user: StoryUserModel) : ValueEventListener {
	override fun onDataChange(snapshot: DataSnapshot) {
		// A missing or non-map value is read as "disconnected".
		val map = snapshot.value as? HashMap<String, Any>
		val status = (map?.getOrDefault("status", "disconnected") as? String) ?: "disconnected"
		if (status == "connected") {
			// While the other user is connected, blockedState is true unless the thread says they
			// blocked this user.
			presenter.blockedState.value = !(presenter.thread.value?.isBlockedByOther == true)
			presenter.reportedState.value = false
		} else {
			val blockedValue = presenter.reportedState.value
			val state_blocked = presenter.blockedState
			val data = presenter.thread
			val reported = presenter.reportedState
			// Before reportedState is first set, recentlyOnline decides it; after that only the
			// block flag does.
			if (blockedValue == null) {
				val userOnline = user.recentlyOnline
				reported.value = userOnline && !(data.value?.isBlockedByOther == true)
				state_blocked.value = false
			} else {
				val toBoolean = !(data.value?.isBlockedByOther == true)
				reported.value = toBoolean
				state_blocked.value = false
			}
		}
		println(status)
	}

	override fun onCancelled(error: DatabaseError) = Unit
}
