/*
 * Chains BubbleControllers. Just before each one is shown, its listener is replaced by a wrapper
 * that forwards to the earlier listener and, on dismissal, shows the next index.
 */
package listeners2

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase

/**
 * Shows its bubbles one after another: each next bubble appears when the one before it is
 * dismissed. A bubble's own listener still gets every callback.
 */
class ShowCaseSequence {
    val bubbles: MutableList<BubbleController> = mutableListOf()

    /**
     * Starts at the given index; an index past the end shows nothing.
     */
    fun show(index: Int) {
        // Example with 3 bubbles: show(0) is followed by show(1) and show(2) as each is dismissed,
        // then show(3) returns here. A negative index also shows nothing.
        val bubble = bubbles.getOrNull(index) ?: return
        val ownListener = bubble.listener
        bubble.listener = object : BubbleEventListener {
            override fun onStepShown(bubbleShowCase: BubbleShowCase) {
                ownListener?.onStepShown(bubbleShowCase)
            }

            override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
                ownListener?.onTargetClick(bubbleShowCase)
            }

            override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {
                ownListener?.onShowCaseDismissed(bubbleShowCase)
                show(index + 1)
            }
        }
        bubble.show()
    }
}
