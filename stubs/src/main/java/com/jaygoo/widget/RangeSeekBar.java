/*
 * Stand-in for the range slider library com.jaygoo.widget (RangeSeekBar, not served here): a View
 * drawing a track and two thumbs that the user drags to pick a range. Only the members the app calls.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float minInterval = 0f;
    private OnRangeChangedListener callback;
    private SeekBar touched;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The bar's own XML attributes, such as its range, colours and thumb drawables, are not read
     * here as the library reads them. Only View's attributes reach super, and the 26dp round
     * thumbs and the colours are fixed.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int thumbSize = Math.round(26 * density);
        leftSeekBar = new SeekBar(this, thumbSize, minProgress);
        rightSeekBar = new SeekBar(this, thumbSize, maxProgress);
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF4B7BEC);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(density);
        thumbStrokePaint.setColor(0xFFBDBDBD);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.callback = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setRange(float min, float max) {
        setRange(min, max, minInterval);
    }

    /** Sets the bounds and the least distance between the thumbs; the thumbs are kept inside. */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        if (minInterval < 0 || minInterval > max - min) {
            throw new IllegalArgumentException("setRange() interval must be between 0 and max - min ! #minInterval:" + minInterval);
        }
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    /** Moves the left thumb to value and the right one to the maximum. */
    public void setProgress(float value) {
        setProgress(value, maxProgress);
    }

    /** Moves both thumbs, kept inside the range and at least minInterval apart, and reports it. */
    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(minProgress, Math.min(leftValue, rightValue));
        float right = Math.min(maxProgress, Math.max(leftValue, rightValue));
        if (right - left < minInterval) {
            if (left + minInterval <= maxProgress) {
                right = left + minInterval;
            } else {
                left = right - minInterval;
            }
        }
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (callback != null) {
            callback.onRangeChanged(this, left, right, false);
        }
    }

    private int thumbSize() {
        return leftSeekBar.getThumbWidth();
    }

    private float trackStart() {
        return getPaddingLeft() + thumbSize() / 2f;
    }

    private float trackLength() {
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize());
    }

    private float xOf(float progress) {
        return trackStart() + (progress - minProgress) / (maxProgress - minProgress) * trackLength();
    }

    private float progressAt(float x) {
        float length = trackLength();
        float fraction = length == 0f ? 0f : (x - trackStart()) / length;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return minProgress + fraction * (maxProgress - minProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = thumbSize() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackStart(), cy, trackStart() + trackLength(), cy, trackPaint);
        float leftX = xOf(leftSeekBar.progress);
        float rightX = xOf(rightSeekBar.progress);
        canvas.drawLine(leftX, cy, rightX, cy, progressPaint);
        float radius = thumbSize() / 2f - thumbStrokePaint.getStrokeWidth();
        for (float x : new float[]{leftX, rightX}) {
            canvas.drawCircle(x, cy, radius, thumbPaint);
            canvas.drawCircle(x, cy, radius, thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The nearer thumb is taken; when both stand together, the one that can still move.
                float dl = Math.abs(event.getX() - xOf(leftSeekBar.progress));
                float dr = Math.abs(event.getX() - xOf(rightSeekBar.progress));
                if (dl == dr) {
                    touched = event.getX() < xOf(leftSeekBar.progress) ? leftSeekBar : rightSeekBar;
                } else {
                    touched = dl < dr ? leftSeekBar : rightSeekBar;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (callback != null) {
                    callback.onStartTrackingTouch(this, touched == leftSeekBar);
                }
                moveTouched(event.getX());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    moveTouched(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveTouched(event.getX());
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, touched == leftSeekBar);
                    }
                    touched = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTouched(float x) {
        float value = progressAt(x);
        if (touched == leftSeekBar) {
            value = Math.min(value, rightSeekBar.progress - minInterval);
            leftSeekBar.progress = Math.max(minProgress, value);
        } else {
            value = Math.max(value, leftSeekBar.progress + minInterval);
            rightSeekBar.progress = Math.min(maxProgress, value);
        }
        invalidate();
        if (callback != null) {
            callback.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
        }
    }
}
