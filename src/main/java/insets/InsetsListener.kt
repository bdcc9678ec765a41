/*
 * Each time insets are dispatched, the top system-bar inset becomes the toolbar's top padding. The
 * padding is replaced rather than added to, so repeated dispatches keep it steady. Nothing changes
 * while the fragment has no view or no toolbar.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import sk.simpleoffice.btrfly.app.R

/**
 * Keeps the photo screen's toolbar below the status bar: the top system inset becomes the
 * toolbar's top padding. The insets are passed on unchanged.
 */
class InsetsListener(private val fragment: Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        fragment.view?.findViewById<View>(R.id.toolbar)?.let { toolbar ->
            toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
        }
        return insets
    }
}
