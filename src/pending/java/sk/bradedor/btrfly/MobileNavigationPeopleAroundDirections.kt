package sk.bradedor.btrfly

import android.os.Bundle
import androidx.navigation.NavDirections

class MobileNavigationPeopleAroundDirections private constructor() {
  private data class OpenPeopleAround(
    val openNearby: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openPeopleAround

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "open_nearby" must match the argument name declared for this action; the Boolean
      // is always written, so false is explicit rather than absent.
      result.putBoolean("open_nearby", this.openNearby)
      return result
    }
  }

  companion object {
    fun openPeopleAround(openNearby: Boolean = false): NavDirections =
        OpenPeopleAround(openNearby)
  }
}
