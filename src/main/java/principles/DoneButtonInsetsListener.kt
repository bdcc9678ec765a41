/*
 * Sets the view's bottom margin to the bottom system-bar inset on each dispatch, replacing any
 * margin from the layout. A view without margin params is left as it is, and the insets pass on
 * unchanged.
 */
package principles

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Lifts the done button above the navigation bar, as the content is laid out under it. */
class DoneButtonInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bottom = WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = bottom
            view.layoutParams = it
        }
        return insets
    }
}
