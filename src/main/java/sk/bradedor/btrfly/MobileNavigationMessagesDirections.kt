/*
 * Wraps the openMessages navigation action and its open_likes flag; the private constructor and
 * data class leave the companion factory as the only way to get one.
 */
package sk.bradedor.btrfly

import android.os.Bundle
import androidx.navigation.NavDirections

class MobileNavigationMessagesDirections private constructor() {
  private data class OpenMessages(
    val openLikes: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.openMessages

    /**
     * Built anew on each read, and the flag is always written, false by default.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("open_likes", this.openLikes)
      return result
    }
  }

  companion object {
    fun openMessages(openLikes: Boolean = false): NavDirections = OpenMessages(openLikes)
  }
}
