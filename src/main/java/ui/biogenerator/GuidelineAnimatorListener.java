/*
 * Drives a ConstraintLayout guideline's position from a ValueAnimator. On each animation frame it
 * copies the animated Float into guidePercent, then reassigns the layout params so the guideline
 * is laid out again.
 */
package ui.biogenerator;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Guideline guideLine;

    public GuidelineAnimatorListener(Guideline guideLine) { this.guideLine = guideLine; }

    @Override
    public final void onAnimationUpdate(ValueAnimator valAnimator) {
        final ViewGroup.LayoutParams lp = guideLine.getLayoutParams();
        final ConstraintLayout.LayoutParams clp = lp instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) lp : null;
        if (clp != null) {
            final Object value = valAnimator.getAnimatedValue();
            // A value that is not a Float sets the guideline to 0.
            clp.guidePercent = value instanceof Float ? (Float) value : 0.0F;
        }
        guideLine.setLayoutParams(clp);
    }
}
