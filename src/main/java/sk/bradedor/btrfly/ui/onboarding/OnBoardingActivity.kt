/*
 * Shows the onboarding layout, drawn edge to edge, and passes clicks on its next button to a
 * NavigationClickListener tied to this activity.
 */
package sk.bradedor.btrfly.ui.onboarding

import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.NavigationClickListener
import sk.simpleoffice.btrfly.app.R

class OnBoardingActivity : AppCompatActivity() {

  companion object {
    const val NONE = 0
  }

  override fun onCreate(saveInstanceState: Bundle?) {
    super.onCreate(saveInstanceState)
    setContentView(R.layout.activity_on_boarding)
    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the content can draw
    // under the system bars.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )

    findViewById<Button>(R.id.next).setOnClickListener(
        NavigationClickListener(
            this,
            1
        )
    )
  }
}
