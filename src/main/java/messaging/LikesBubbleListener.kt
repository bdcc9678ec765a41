/*
 * BubbleEventListener for the likes show-case. BubbleController fires onTargetClick before any
 * dismissal, so openLikes runs while the bubble is still shown.
 */
package messaging

import listeners2.BubbleEventListener
import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase
import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment

/**
 * Tapping the likes bubble opens the likes tab; the other events do nothing.
 */
class LikesBubbleListener(private val fragment: MessagesFragment) : BubbleEventListener {

    override fun onStepShown(bubbleShowCase: BubbleShowCase) {}

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
        fragment.openLikes()
    }

    override fun onShowCaseDismissed(bubbleShowCase: BubbleShowCase) {}
}
