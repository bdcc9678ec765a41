package sk.bradedor.btrfly.ui.dashboard.myprofile

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The my-profile screen. Only what its callers use is here; the constants live in
 * MyProfileFragment.kt.
 */
class MyProfileFragment : Fragment() {

    /** Forces the soft keyboard open, used after the bio field takes focus. */
    fun showKeyboard() {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
