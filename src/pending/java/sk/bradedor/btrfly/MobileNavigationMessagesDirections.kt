package sk.bradedor.btrfly

import android.os.Bundle
import androidx.navigation.NavDirections

class MobileNavigationMessagesDirections private constructor() {
  private data class OpenMessages(
    val openLikes: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openMessages

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "open_likes" must match the argument name declared for this action, or the
      // destination reads its default instead.
      result.putBoolean("open_likes", this.openLikes)
      return result
    }
  }

  companion object {
    fun openMessages(openLikes: Boolean = false): NavDirections = OpenMessages(openLikes)
  }
}
