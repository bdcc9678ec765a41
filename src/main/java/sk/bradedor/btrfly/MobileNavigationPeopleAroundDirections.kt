/*
 * Wraps the openPeopleAround navigation action and its open_nearby flag, reachable only through
 * the companion factory.
 */
package sk.bradedor.btrfly

import android.os.Bundle
import androidx.navigation.NavDirections

class MobileNavigationPeopleAroundDirections private constructor() {
  private data class OpenPeopleAround(
    val openNearby: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.openPeopleAround

    override val arguments: Bundle get() {
      val result = Bundle()
      // Written even when false, so the bundle always holds the open_nearby key.
      result.putBoolean("open_nearby", this.openNearby)
      return result
    }
  }

  companion object {
    fun openPeopleAround(openNearby: Boolean = false): NavDirections =
        OpenPeopleAround(openNearby)
  }
}
