/*
 * Stand-in for the range slider library com.jaygoo.widget (RangeSeekBar, not served here): the
 * callback a RangeSeekBar reports thumb drags and range changes to.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /** Either value changed; isFromUser is true while a thumb is being dragged. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** A thumb was touched; isLeft tells which one. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** The thumb touched before was released. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
