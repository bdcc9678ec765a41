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
			// While the other user is connected, onlineState is true unless the thread says they
			// blocked this user.
			presenter.onlineState.value = !(presenter.thread.value?.isBlockedByOther == true)
			presenter.recentlyOnlineState.value = false
		} else {
			val recentlyOnlineValue = presenter.recentlyOnlineState.value
			val online = presenter.onlineState
			val data = presenter.thread
			val recentlyOnline = presenter.recentlyOnlineState
			// Before recentlyOnlineState is first set, user.recentlyOnline decides it; after that only the
			// block flag does.
			if (recentlyOnlineValue == null) {
				val userOnline = user.recentlyOnline
				recentlyOnline.value = userOnline && !(data.value?.isBlockedByOther == true)
				online.value = false
			} else {
				val toBoolean = !(data.value?.isBlockedByOther == true)
				recentlyOnline.value = toBoolean
				online.value = false
			}
		}
		println(status)
	}

	override fun onCancelled(error: DatabaseError) = Unit
}
