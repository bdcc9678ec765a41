/*
 * Turns the sheet's two toggle buttons into PhotoFragment.storyType strings when save is tapped.
 */
package stories

import android.app.Dialog
import android.view.View
import android.widget.Button
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

/**
 * Saves the story privacy picked in the settings sheet: the selected tab button sets the
 * fragment's story type, then the sheet closes. With neither tab selected the type is kept.
 */
class PrivacySaveClickListener(
    private val publicButton: Button?,
    private val fragment: PhotoFragment,
    private val privateButton: Button?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Public is checked first, so with both buttons selected the story becomes public; a null
        // button counts as unselected.
        if (publicButton?.isSelected == true) {
            fragment.storyType = "public"
        } else if (privateButton?.isSelected == true) {
            fragment.storyType = "private"
        }
        // The dialog closes on every tap, whether or not storyType changed.
        dialog.dismiss()
    }
}
