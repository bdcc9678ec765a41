/*
 * Turns a tap on the show-case target into a click on the given action-bar item view, so that
 * item's normal handler runs. Other events are ignored.
 */
package app.dashboard

import androidx.appcompat.view.menu.ActionMenuItemView
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import listeners2.BubbleEventListener

class MenuItemShowCaseListener(private val menuItemView: ActionMenuItemView): BubbleEventListener {

    override fun onStepShown(bubbleShowCase: BubbleShowCase) {

    }

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        menuItemView.performClick()
    }

    override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {

    }
}
