/*
 * Treats the view as a round tap target. A gesture counts as a click only if it starts and ends
 * inside a circle centred in the view, lasts under a second and never drifts beyond 15dp. No event
 * is passed to super, so performClick is the only way the view reacts to touch.
 */
package app.ui.circletouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import k8.b_2;

public abstract class CircleTouchView extends b_2 {
    public CircleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wall-clock time of ACTION_DOWN, used to reject presses held 1000 ms or longer.
     */
    public long pressTime;

    public float downX;
    public float downY;
    // Stays true while the pointer has not left the 15dp tap slop since ACTION_DOWN
    public boolean moved;

    public final boolean isInsideCircle(float x, float y) {
        // The centre x is width / 2, and the radius is that value minus 20 px. With a 200×200
        // view, (150,150) gives 2500 + 2500 = 5000 < 80² = 6400, so it counts as inside.
        int diameter = getWidth() / 2;
        int centerY = getHeight() / 2;
        int margin = 20;

        double v1 = Math.pow((x - diameter), 2);
        double v2 = Math.pow((y - centerY), 2);

        return v1 + v2 < Math.pow((diameter - margin), 2);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressTime = System.currentTimeMillis();

                downX = event.getX();
                downY = event.getY();
                moved = true;
                // Returning false for a press outside the circle means the view receives no
                // further events from that gesture.
                return isInsideCircle(event.getX(), event.getY());
            }
            case MotionEvent.ACTION_UP: {
                long totalMillis = System.currentTimeMillis() - pressTime;
                if (totalMillis < 1000 && moved) {
                    boolean inInsideCircle = isInsideCircle(event.getX(), event.getY());
                    if (inInsideCircle) {
                        performClick();
                    }
                    return inInsideCircle;
                } else {
                    return false;
                }
            }
            case MotionEvent.ACTION_MOVE: {
                if (moved) {
                    float dx = downX - event.getX();
                    float dy = downY - event.getY();
                    float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
                    float dpValue = 15.0f;
                    float pxToDp = getResources().getDisplayMetrics().density;
                    float distanceInDp = distanceInPx / pxToDp;
                    if (distanceInDp > dpValue) {
                        moved = false;
                    }
                }
                break;
            }
        }
        return false;
    }

}
