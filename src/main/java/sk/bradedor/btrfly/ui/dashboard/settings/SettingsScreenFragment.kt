package sk.bradedor.btrfly.ui.dashboard.settings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.observers.ThemeViewModel

/**
 * Settings screen (the file is not named after the class: SettingsFragment.kt already holds
 * [SUPPORT_EMAIL]).
 */
class SettingsFragment : Fragment() {

    fun findCachedViewById(id: Int): View = requireView().findViewById(id)

    /** Shared with the activity, which applies the theme overlay its state asks for. */
    @JvmField
    val themeViewModel: Lazy<ThemeViewModel> = activityViewModels()

    companion object {
        const val CLINIT = 0
    }
}
