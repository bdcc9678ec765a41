package sk.bradedor.btrfly.ui.match

import android.widget.ImageButton
import kotlinx.coroutines.delay
import sk.simpleoffice.btrfly.app.R

// Presses the like button once a second has passed, if the button is still shown.
suspend fun autoLikeCoroutine(fragment: MatchFragment) {
  // The press happens only if the fragment still has a view after the delay; otherwise nothing is
  // clicked.
  delay(1_000)
  fragment.view?.findViewById<ImageButton>(R.id.likeYes)?.performClick()
}
