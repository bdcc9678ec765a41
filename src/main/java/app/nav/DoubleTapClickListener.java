/*
 * Treats two clicks less than 300 ms apart as a double tap and resets the photo view in the
 * clicked view's root to its untransformed state.
 */
package app.nav;

import android.view.View;
import android.widget.ImageView;

import sk.simpleoffice.btrfly.app.R;

public abstract class DoubleTapClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first click's gap is the whole epoch time and it never resets.
     */
    public long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Two clicks within 300 ms reset the photo's rotation, scale, translation and pivot.
        if (clickTime - this.lastClickTime < 300) {
            View rootView = v.getRootView();
            ((ImageView) rootView.findViewById(R.id.photo)).setRotation(0.0F);
            ((ImageView) rootView.findViewById(R.id.photo)).setScaleX(1.0F);
            ((ImageView) rootView.findViewById(R.id.photo)).setScaleY(1.0F);
            ((ImageView) rootView.findViewById(R.id.photo)).setTranslationX(0.0F);
            ((ImageView) rootView.findViewById(R.id.photo)).setTranslationY(0.0F);
            ((ImageView) rootView.findViewById(R.id.photo)).setPivotX(0.0F);
            ((ImageView) rootView.findViewById(R.id.photo)).setPivotY(0.0F);
        }
        // Updated on every click, resetting ones included: clicks at 1000, 1250 and 1500 ms reset
        // twice.
        this.lastClickTime = clickTime;
    }
}
