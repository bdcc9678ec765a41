/*
 * Dialog callback that, when invoked, opens the system location source settings screen from the
 * given fragment; the dialog argument is not used.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.content.Intent
import android.provider.Settings

import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog

class OpenLocationSettingsAction(private val fragment: Fragment): (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragment.startActivity(myIntent)
    }
}
