/*
 * Stand-in for the range slider library com.jaygoo.widget (RangeSeekBar, not served here): the state
 * of one thumb of a RangeSeekBar, its size and the value it stands at.
 */
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    private final int thumbWidth;
    private final int thumbHeight;
    float progress;

    SeekBar(RangeSeekBar rangeSeekBar, int thumbSize, float progress) {
        this.rangeSeekBar = rangeSeekBar;
        this.thumbWidth = thumbSize;
        this.thumbHeight = thumbSize;
        this.progress = progress;
    }

    public RangeSeekBar getRangeSeekBar() {
        return rangeSeekBar;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    /** The value this thumb stands at, between the bar's minimum and maximum progress. */
    public float getProgress() {
        return progress;
    }
}
