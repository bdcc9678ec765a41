/*
 * Builds the navigation action that opens a user's screen, packing the user's details into an
 * arguments bundle under fixed string keys.
 */
package sk.bradedor.btrfly.ui.match

import android.os.Bundle
import androidx.navigation.NavDirections
import sk.bradedor.btrfly.R

class MatchFragmentDirections private constructor() {
  private data class GoToUser(
    val userId: String,
    val userAvatar: String?,
    val userName: String,
    val userDistance: String?,
    val userOnline: Boolean,
    val fromNearby: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.goToUser

    /**
     * A fresh bundle is built on each call. A null avatar or distance is stored as a null string
     * under its key.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("user_id", this.userId)
      result.putString("user_avatar", this.userAvatar)
      result.putString("user_name", this.userName)
      result.putString("user_distance", this.userDistance)
      result.putBoolean("user_online", this.userOnline)
      result.putBoolean("from_nearby", this.fromNearby)
      return result
    }
  }

  companion object {
    /**
     * This is the only way to get the action, since both the outer class and GoToUser are closed
     * to outside construction.
     */
    fun goToUser(
      userId: String,
      userAvatar: String?,
      userName: String,
      userDistance: String?,
      userOnline: Boolean,
      fromNearby: Boolean
    ): NavDirections = GoToUser(userId, userAvatar, userName, userDistance, userOnline, fromNearby)
  }
}
