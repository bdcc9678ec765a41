/*
 * When a bottom sheet dialog is shown, sets the sheet's peek height to the given view's current
 * height, so the sheet first opens that tall.
 */
package app.dashboard

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sk.simpleoffice.btrfly.app.R

class BottomSheetShowListener(val view: View) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // A view not yet laid out reports height 0 here.
        bottomSheetBehavior.setPeekHeight(view.height)
    }
}
