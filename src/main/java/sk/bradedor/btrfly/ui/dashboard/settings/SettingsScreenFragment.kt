package sk.bradedor.btrfly.ui.dashboard.settings

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Settings screen (the file is not named after the class: SettingsFragment.kt already holds
 * [SUPPORT_EMAIL]).
 */
class SettingsFragment : Fragment() {

    fun findCachedViewById(id: Int): View = requireView().findViewById(id)
}
