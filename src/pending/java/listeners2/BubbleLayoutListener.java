/*
 * Runs when a layout pass finishes: it tells the bubble show case its layout is ready, then
 * removes the listener held in the controller's layoutListener from the view's tree observer.
 */
package listeners2;

import android.view.View;
import android.view.ViewTreeObserver;

import sk.bradedor.btrfly.core.ui.tooltip.BubbleShowCase;

import runtime.Intrinsics;

public final class BubbleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BubbleShowCase bubbleShowCase;
    public final View view;
    public final BubbleController controller;

    public BubbleLayoutListener(BubbleShowCase bubbleShowCase, View view, BubbleController bubbleController) {
        this.bubbleShowCase = bubbleShowCase;
        this.view = view;
        this.controller = bubbleController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        BubbleShowCase bubbleShowCase = this.bubbleShowCase;
        // bubbleShowCase and controller are null-checked here at callback time; view is not.
        Intrinsics.checkNotNullParameter(bubbleShowCase, "$bubbleShowCase");
        BubbleController bubbleController = this.controller;
        Intrinsics.checkNotNullParameter(bubbleController, "bubbleController");
        // The show case is notified before the observer is unregistered.
        bubbleShowCase.onLayoutReady();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(bubbleController.layoutListener);
    }
}
