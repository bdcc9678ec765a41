/*
 * On every change of the observed value, whatever it holds, opens a new LikesPopupFragment with
 * empty arguments under the tag likes_bottom_sheet.
 */
package app.dashboard

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.handlers.LikesPopupFragment
import sk.bradedor.btrfly.ui.dashboard.MainActivity

class LikesBottomSheetObserver<T>(val activity: MainActivity): Observer<T> {
    override fun onChanged(value: T) {
        LikesPopupFragment().apply {
            arguments = Bundle()
        } .show(activity.getSupportFragmentManager(), "likes_bottom_sheet")
    }
}
