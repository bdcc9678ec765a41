/*
 * Per bubble, onStepShown comes after the overlay is added, onTargetClick on a bubble tap, and
 * onShowCaseDismissed after the overlay is removed.
 */
package listeners2

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase

/**
 * Callbacks of one show-case bubble shown by BubbleController.
 */
interface BubbleEventListener {
    fun onStepShown(bubbleShowCase: BubbleShowCase)

    fun onTargetClick(bubbleShowCase: BubbleShowCase)

    fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase)
}
