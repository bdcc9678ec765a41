/*
 * Lists four principles in a ListScreenBinding layout, each a title and subtitle pair read from
 * string resources, and sends done button clicks to a ClickListener tied to this activity. The
 * window is laid out edge to edge. The toolbar and done button each get an insets listener so they
 * can adjust to the system bars. A vibrator is exposed lazily for use elsewhere.
 */
package sk.bradedor.btrfly.ui.signup.principles

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import app.observers.ThemedActivity
import compat.WindowUtils
import app.databinding.ListScreenBinding
import listeners.ClickListener
import principles.DoneButtonInsetsListener
import principles.PrinciplesAdapter
import principles.ToolbarInsetsListener
import sk.simpleoffice.btrfly.app.R

/**
 * [ThemedActivity] that displays all the principles to be acknowledged.
 */
class PrinciplesActivity : ThemedActivity() {

  companion object {
    const val NONE = 0
  }

  lateinit var binding: ListScreenBinding

  /**
   * The block calls getSystemService, so it may only be read once the activity has its context
   * attached. On API 31 and later it goes through VibratorManager. Older versions use the
   * deprecated VIBRATOR_SERVICE lookup.
   */
  @JvmField
  val vibrator: Lazy<Vibrator> = lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val vibratorManager =
        this.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager

      vibratorManager.defaultVibrator
    } else {
      @Suppress("DEPRECATION")
      this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ListScreenBinding.inflate(layoutInflater)
    setContentView(binding.root)

    WindowUtils.disableFitSystemWindows(window, false)
    binding.toolbar.setOnApplyWindowInsetsListener(ToolbarInsetsListener())
    binding.doneButton.setOnApplyWindowInsetsListener(DoneButtonInsetsListener())

    // The array order is the order the adapter shows the principles in, from the first title to
    // the fourth.
    val array = arrayOf(
        Pair(
            getString(R.string.principe_title_1),
            getString(R.string.principe_sub_title_1)
        ),
        Pair(
            getString(R.string.principe_title_2),
            getString(R.string.principe_sub_title_2)
        ),
        Pair(
            getString(R.string.principe_title_3),
            getString(R.string.principe_sub_title_3)
        ),
        Pair(
            getString(R.string.principe_title_4),
            getString(R.string.principe_sub_title_4)
        )
    )

    binding.itemList.adapter = PrinciplesAdapter(array)
    binding.doneButton.setOnClickListener(
        ClickListener(
            this,
            1
        )
    )
    // Setting a lifecycle owner lets binding expressions in the layout observe LiveData and update
    // while the activity is active.
    binding.lifecycleOwner = this
  }
}
