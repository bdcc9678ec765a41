/*
 * Shows one-button dialogs at the end of a boost: one when it was cut short, one when it expired.
 * Each builds a MaterialDialog on the given context and shows it at once, and its button only
 * closes it.
 */
package sk.bradedor.btrfly.ui.dashboard.people

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import sk.simpleoffice.btrfly.app.R

/**
 * Tells the user that the boost ended before its expiration.
 */
object BoostClosedDialogUtility {
    fun showBoostingInterruptedDialog(context: Context) {
        MaterialDialog(context).show {
            title(R.string.boost_interrupted_title)
            message(R.string.boost_interrupted_text)
            positiveButton(R.string.boost_continue)
        }
    }
}

/**
 * Tells the user that the boost ran its full time.
 */
object SuccessBoostDialogUtility {
    fun showSuccessBoostDialog(context: Context) {
        MaterialDialog(context).show {
            title(R.string.boost_expiration_notification_title)
            message(R.string.boost_expiration_notification_content1)
            positiveButton(R.string.boost_continue)
        }
    }
}
