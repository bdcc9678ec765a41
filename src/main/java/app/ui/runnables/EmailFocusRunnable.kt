/*
 * Focuses the phone screen's emailInput field and asks InputMethodManager to show the keyboard for
 * it.
 */
package app.ui.runnables

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import sk.bradedor.btrfly.ui.auth.fragments.LoginWithPhoneFragment

/**
 * Posted on the phone-number screen (kind 2): focuses the number field and opens the keyboard,
 * unless the view is gone by then.
 */
class EmailFocusRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        val fragment = target as LoginWithPhoneFragment
        // Checks the view before reading binding, so a run after the view is destroyed does
        // nothing.
        if (fragment.view == null) return
        val input = fragment.binding.emailInput
        input.requestFocus()
        ContextCompat.getSystemService(input.context, InputMethodManager::class.java)
            ?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
